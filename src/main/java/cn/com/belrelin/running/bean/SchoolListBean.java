/*
 * Holds a msg, a code and an ArrayList of entries, each pairing an id string with a collegesName
 * string.
 */
package cn.com.belrelin.running.bean;

import java.util.ArrayList;

public class SchoolListBean {

    private String msg;
    private String code;
    /**
     * Declared as ArrayList, so the setter needs an ArrayList, and getResults returns that same
     * object, which is null until set.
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

        /**
         * id is a String, so lookups by id need equals rather than ==.
         */
        private String id;
        private String collegesName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCollegesName() {
            return collegesName;
        }

        public void setCollegesName(String collegesName) {
            this.collegesName = collegesName;
        }
    }
}
