/*
 * Wraps a reply made of a message, a code and one nested results record of six counters. Every
 * counter, integral included, is kept as a String, so callers must parse it before doing
 * arithmetic and must handle null for unset values. The classes only store and return values; no
 * field is checked, converted or derived from another.
 */
package cn.com.belrelin.running.bean;

public class PkListMiddleBean {


    private String msg;
    private String code;
    /**
     * Null until setResults is called; getResults returns the same object reference that was
     * stored.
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
         * The accessors below are not in field order, and each pair touches only its own field, so
         * setting one counter never changes another.
         */
        private String drawSum;
        private String winSum;
        private String integral;
        private String changedNum;
        private String fairSum;
        private String changerNum;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getDrawSum() {
            return drawSum;
        }

        public void setDrawSum(String drawSum) {
            this.drawSum = drawSum;
        }

        public String getWinSum() {
            return winSum;
        }

        public void setWinSum(String winSum) {
            this.winSum = winSum;
        }

        public String getChangedNum() {
            return changedNum;
        }

        public void setChangedNum(String changedNum) {
            this.changedNum = changedNum;
        }

        public String getFairSum() {
            return fairSum;
        }

        public void setFairSum(String fairSum) {
            this.fairSum = fairSum;
        }

        public String getChangerNum() {
            return changerNum;
        }

        public void setChangerNum(String changerNum) {
            this.changerNum = changerNum;
        }
    }
}
