/*
 * Carries a msg, a code and one results object with a signResult flag and a behaviour string.
 */
package cn.com.belrelin.running.bean;

public class SignTodayBean {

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
         * A primitive boolean that is false when never set, so a missing value and an explicit
         * false look the same; the getter is named isSignResult.
         */
        private boolean signResult;
        /**
         * behaviour is stored as free text; nothing checks it against signResult.
         */
        private String behaviour;

        public boolean isSignResult() {
            return signResult;
        }

        public void setSignResult(boolean signResult) {
            this.signResult = signResult;
        }

        public String getBehaviour() {
            return behaviour;
        }

        public void setBehaviour(String behaviour) {
            this.behaviour = behaviour;
        }
    }
}
