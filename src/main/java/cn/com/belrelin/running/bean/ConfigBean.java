/*
 * Holds a message, a code and one results object with two string settings, an integral display
 * value and an integral URL. All fields are mutable and stay null until set.
 */
package cn.com.belrelin.running.bean;

public class ConfigBean {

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
         * Kept as a String rather than a boolean, so callers must compare the text themselves. An
         * unset value is null, not false.
         */
        private String isIntegralDisplay;
        private String integralUrl;

        public String getIsIntegralDisplay() {
            return isIntegralDisplay;
        }

        public void setIsIntegralDisplay(String isIntegralDisplay) {
            this.isIntegralDisplay = isIntegralDisplay;
        }

        public String getIntegralUrl() {
            return integralUrl;
        }

        public void setIntegralUrl(String integralUrl) {
            this.integralUrl = integralUrl;
        }
    }
}
