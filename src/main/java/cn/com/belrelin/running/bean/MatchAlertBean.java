/*
 * Holds a msg and code pair and a list of ResultsBean entries. Each entry has an int id plus match
 * name, match date and currentDate strings. Because results is a List rather than a single object,
 * callers iterate it and must handle both null and empty.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class MatchAlertBean {

    private String msg;
    private String code;
    private List<ResultsBean> results;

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

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {

        /**
         * Primitive int, so an unset id reads as 0, not null.
         */
        private int id;
        private String match_name;
        private String match_date;
        /**
         * currentDate sits beside match_date in each entry as two separate strings. Comparing them
         * needs parsing by the caller, since no date type is used.
         */
        private String currentDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMatch_name() {
            return match_name;
        }

        public void setMatch_name(String match_name) {
            this.match_name = match_name;
        }

        public String getMatch_date() {
            return match_date;
        }

        public void setMatch_date(String match_date) {
            this.match_date = match_date;
        }

        public String getCurrentDate() {
            return currentDate;
        }

        public void setCurrentDate(String currentDate) {
            this.currentDate = currentDate;
        }
    }
}
