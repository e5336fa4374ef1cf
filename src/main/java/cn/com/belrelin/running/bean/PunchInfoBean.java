/*
 * Holds a punch summary response: the msg/code envelope around one ResultsBean with a mileage
 * string and a count.
 */
package cn.com.belrelin.running.bean;

public class PunchInfoBean {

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
         * totalMileage is a string while clockNum is an int, so when unset the count reads 0 but
         * the mileage null, and the mileage needs parsing before any arithmetic.
         */
        private String totalMileage;
        private int clockNum;

        public String getTotalMileage() {
            return totalMileage;
        }

        public void setTotalMileage(String totalMileage) {
            this.totalMileage = totalMileage;
        }

        public int getClockNum() {
            return clockNum;
        }

        public void setClockNum(int clockNum) {
            this.clockNum = clockNum;
        }
    }
}
