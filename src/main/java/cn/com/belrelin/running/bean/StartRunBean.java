/*
 * Carries a msg, a code and one results object with a long runId and a float ratio.
 */
package cn.com.belrelin.running.bean;

public class StartRunBean {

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

        private long runId;
        /**
         * ratio is a float, with about 7 significant digits, so a value like 0.1 is stored
         * approximately; when unset it reads 0.0, just as runId reads 0.
         */
        private float ratio;

        public long getRunId() {
            return runId;
        }

        public void setRunId(long runId) {
            this.runId = runId;
        }

        public float getRatio() {
            return ratio;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }
    }
}
