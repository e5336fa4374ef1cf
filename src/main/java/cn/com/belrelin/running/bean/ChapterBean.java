/*
 * Wraps msg and code with a ResultsBean that holds one int type.
 */
package cn.com.belrelin.running.bean;

public class ChapterBean {

    private String msg;
    private String code;
    private ResultsBean results;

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

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    public static class ResultsBean {

        /**
         * Reads 0 when never set, the same as a sent 0.
         */
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
