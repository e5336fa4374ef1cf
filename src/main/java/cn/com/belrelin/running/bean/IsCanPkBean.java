/*
 * Holds msg, code and a ResultsBean with integral as a string and changedMax and changerMax as
 * doubles. Accessors only store and return values, with no range or consistency checks between the
 * two maxima.
 */
package cn.com.belrelin.running.bean;

public class IsCanPkBean {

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

        private String integral;
        /**
         * These are primitive doubles, so when unset they read as 0.0 rather than null. A real
         * zero cannot be told apart from an absent value.
         */
        private double changedMax;
        private double changerMax;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public double getChangedMax() {
            return changedMax;
        }

        public void setChangedMax(double changedMax) {
            this.changedMax = changedMax;
        }

        public double getChangerMax() {
            return changerMax;
        }

        public void setChangerMax(double changerMax) {
            this.changerMax = changerMax;
        }
    }
}
