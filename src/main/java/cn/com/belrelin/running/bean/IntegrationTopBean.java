/*
 * Holds a msg and code string pair plus one nested ResultsBean with two strings, expiredRemind and
 * totalPointsNum. Each accessor only reads or replaces a field, with no checks, conversion or
 * defaults beyond the language's null for unset references.
 */
package cn.com.belrelin.running.bean;

public class IntegrationTopBean {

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

    /**
     * totalPointsNum stays a String here, so any arithmetic on it needs a parse by the caller,
     * which fails on null or non-numeric text.
     */
    public static class ResultsBean {

        private String expiredRemind;
        private String totalPointsNum;

        public String getExpiredRemind() {
            return expiredRemind;
        }

        public void setExpiredRemind(String expiredRemind) {
            this.expiredRemind = expiredRemind;
        }

        public String getTotalPointsNum() {
            return totalPointsNum;
        }

        public void setTotalPointsNum(String totalPointsNum) {
            this.totalPointsNum = totalPointsNum;
        }
    }
}
