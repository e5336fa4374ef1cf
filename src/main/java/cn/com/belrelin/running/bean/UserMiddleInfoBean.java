package cn.com.belrelin.running.bean;

public class UserMiddleInfoBean {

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

        private String runCount;
        private String allRunCount;
        private String runDistance;
        private String runTime;

        public String getRunCount() {
            return runCount;
        }

        public void setRunCount(String runCount) {
            this.runCount = runCount;
        }

        public String getAllRunCount() {
            return allRunCount;
        }

        public void setAllRunCount(String allRunCount) {
            this.allRunCount = allRunCount;
        }

        public String getRunDistance() {
            return runDistance;
        }

        public void setRunDistance(String runDistance) {
            this.runDistance = runDistance;
        }

        public String getRunTime() {
            return runTime;
        }

        public void setRunTime(String runTime) {
            this.runTime = runTime;
        }
    }
}
