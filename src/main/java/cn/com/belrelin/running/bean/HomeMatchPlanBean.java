/*
 * Holds a message, a code and a single plan object whose id, date and distance are all strings.
 */
package cn.com.belrelin.running.bean;

public class HomeMatchPlanBean {

    private String msg;
    private String code;
    /**
     * A single object rather than a list, so each response carries at most one plan, and it is
     * null until set.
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

        /**
         * planId and planDate are plain strings with no format checks.
         */
        private String planId;
        private String planDate;
        /**
         * The distance is kept as text, so arithmetic on it needs parsing, and an unset value is
         * null rather than 0.
         */
        private String planKilometre;

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getPlanDate() {
            return planDate;
        }

        public void setPlanDate(String planDate) {
            this.planDate = planDate;
        }

        public String getPlanKilometre() {
            return planKilometre;
        }

        public void setPlanKilometre(String planKilometre) {
            this.planKilometre = planKilometre;
        }
    }
}
