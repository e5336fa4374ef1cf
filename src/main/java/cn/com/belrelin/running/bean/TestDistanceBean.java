/*
 * Wraps a msg and code pair around a results object. That object carries a single String named
 * pointData, and no parsing happens in this class.
 */
package cn.com.belrelin.running.bean;

public class TestDistanceBean {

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
         * Kept as one opaque String. Any structure encoded inside it must be decoded by the
         * caller, and it is null until set.
         */
        private String pointData;

        public String getPointData() {
            return pointData;
        }

        public void setPointData(String pointData) {
            this.pointData = pointData;
        }
    }
}
