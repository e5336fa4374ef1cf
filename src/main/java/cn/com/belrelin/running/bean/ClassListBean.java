/*
 * Wraps msg and code with an ArrayList of level rows: a level name plus mileage, single mileage
 * and space values, all held as Strings.
 */
package cn.com.belrelin.running.bean;

import java.util.ArrayList;

public class ClassListBean {

    private String msg;
    private String code;
    /**
     * A concrete ArrayList, null until set.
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

        private String levelName;
        /**
         * Mileage values are text, so comparing them as Strings puts "100" before "20"; parse them
         * before arithmetic or ordering.
         */
        private String mileage;
        private String singleMileage;
        /**
         * Text as well, so any unit or format is whatever was set.
         */
        private String space;

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getSingleMileage() {
            return singleMileage;
        }

        public void setSingleMileage(String singleMileage) {
            this.singleMileage = singleMileage;
        }

        public String getSpace() {
            return space;
        }

        public void setSpace(String space) {
            this.space = space;
        }
    }
}
