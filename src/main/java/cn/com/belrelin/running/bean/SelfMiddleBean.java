/*
 * Wraps a reply made of a message, a code and one results record of six profile statistics. All
 * six statistics are Strings, so callers must parse totals, maxima and speeds before comparing or
 * adding them, and an unset value is null. The classes only store and return values, without
 * checking or converting them.
 */
package cn.com.belrelin.running.bean;

public class SelfMiddleBean {


    private String msg;
    private String code;
    /**
     * getResults returns the stored reference itself; it is null until setResults runs, so readers
     * of any statistic check it first.
     */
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

        private String concerNum;
        private String fansNum;
        private String allMileage;
        /**
         * The three max fields are independent of allMileage and of each other; nothing here
         * checks that a maximum fits within the total.
         */
        private String maxRunTimes;
        private String maxRunMileage;
        private String maxRunSpeed;

        public String getConcerNum() {
            return concerNum;
        }

        public void setConcerNum(String concerNum) {
            this.concerNum = concerNum;
        }

        public String getFansNum() {
            return fansNum;
        }

        public void setFansNum(String fansNum) {
            this.fansNum = fansNum;
        }

        public String getAllMileage() {
            return allMileage;
        }

        public void setAllMileage(String allMileage) {
            this.allMileage = allMileage;
        }

        public String getMaxRunTimes() {
            return maxRunTimes;
        }

        public void setMaxRunTimes(String maxRunTimes) {
            this.maxRunTimes = maxRunTimes;
        }

        public String getMaxRunMileage() {
            return maxRunMileage;
        }

        public void setMaxRunMileage(String maxRunMileage) {
            this.maxRunMileage = maxRunMileage;
        }

        public String getMaxRunSpeed() {
            return maxRunSpeed;
        }

        public void setMaxRunSpeed(String maxRunSpeed) {
            this.maxRunSpeed = maxRunSpeed;
        }
    }
}
