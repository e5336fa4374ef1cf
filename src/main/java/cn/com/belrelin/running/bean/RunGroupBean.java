/*
 * Holds a msg, a code and an ArrayList of group entries, each with a rungroupCode, a rungroupName
 * and a select flag.
 */
package cn.com.belrelin.running.bean;

import java.util.ArrayList;

public class RunGroupBean {

    private String msg;
    private String code;
    /**
     * Typed as ArrayList rather than List, so setResults only accepts an ArrayList and callers get
     * ArrayList methods from getResults without a cast.
     */
    private ArrayList<ResultsBean> results;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<ResultsBean> getResults() {
        return results;
    }

    public void setResults(ArrayList<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {

        private String rungroupCode;
        private String rungroupName;
        /**
         * A primitive boolean, so every entry starts with select false until setSelect(true) is
         * called; its getter is isSelect, not getSelect.
         */
        private boolean select;

        public String getRungroupCode() {
            return rungroupCode;
        }

        public void setRungroupCode(String rungroupCode) {
            this.rungroupCode = rungroupCode;
        }

        public String getRungroupName() {
            return rungroupName;
        }

        public void setRungroupName(String rungroupName) {
            this.rungroupName = rungroupName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
