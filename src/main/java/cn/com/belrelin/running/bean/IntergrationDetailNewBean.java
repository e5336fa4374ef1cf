/*
 * Carries a msg and code pair and a ResultsBean whose records list holds ListBean entries. Each
 * entry has a rule set name, a process time and a points number, all kept as strings. Callers
 * reach an entry through getResults().getRecords().get(i). Any step can be null if never set,
 * since no constructor or setter fills defaults.
 */
package cn.com.belrelin.running.bean;

import java.util.ArrayList;

public class IntergrationDetailNewBean {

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
         * Declared as ArrayList rather than List, so a setter argument must be that concrete type.
         * The getter hands back the stored list itself, so edits to it change this bean.
         */
        private ArrayList<ListBean> records;

        public ArrayList<ListBean> getRecords() {
            return records;
        }

        public void setRecords(ArrayList<ListBean> records) {
            this.records = records;
        }

        public static class ListBean {

            private String ruleSetName;
            private String processTime;
            private String pointsNum;

            public String getRuleSetName() {
                return ruleSetName;
            }

            public void setRuleSetName(String ruleSetName) {
                this.ruleSetName = ruleSetName;
            }

            public String getProcessTime() {
                return processTime;
            }

            public void setProcessTime(String processTime) {
                this.processTime = processTime;
            }

            public String getPointsNum() {
                return pointsNum;
            }

            public void setPointsNum(String pointsNum) {
                this.pointsNum = pointsNum;
            }
        }
    }
}
