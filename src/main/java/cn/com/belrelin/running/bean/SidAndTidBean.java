/*
 * Carries a msg, a code and one results object with two long values, sid and tid.
 */
package cn.com.belrelin.running.bean;

public class SidAndTidBean {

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
         * Both are primitive longs, so unset values read 0. They hold any value up to
         * 9223372036854775807, without the overflow an int would hit past 2147483647.
         */
        private long sid;
        private long tid;

        public long getSid() {
            return sid;
        }

        public void setSid(long sid) {
            this.sid = sid;
        }

        public long getTid() {
            return tid;
        }

        public void setTid(long tid) {
            this.tid = tid;
        }
    }
}
