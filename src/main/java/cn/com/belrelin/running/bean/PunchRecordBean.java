/*
 * Holds a punch-record response in three levels: the msg/code envelope, a ResultsBean wrapping a
 * List, and one ListBean per record. Every ListBean field is a String, including id and the run
 * values, so each reads null when unset and none is parsed here.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class PunchRecordBean {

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
         * The list reference is stored and returned as given; null and empty are distinct, and
         * getList on a null results object throws NullPointerException.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * id is a String, so lookups match with equals, and "07" and "7" count as different
             * ids.
             */
            private String id;
            private String runProve;
            private String runTimes;
            /**
             * runTimes, runSpeedShow and runMileage are raw strings; totals across records need
             * each value parsed, and text that is not a number throws NumberFormatException when
             * parsed.
             */
            private String runSpeedShow;
            private String runMileage;
            private String createTime;
            /**
             * status is a String, unlike the int status fields of the order beans, so it is
             * compared with equals and reads null when unset.
             */
            private String status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRunProve() {
                return runProve;
            }

            public void setRunProve(String runProve) {
                this.runProve = runProve;
            }

            public String getRunTimes() {
                return runTimes;
            }

            public void setRunTimes(String runTimes) {
                this.runTimes = runTimes;
            }

            public String getRunSpeedShow() {
                return runSpeedShow;
            }

            public void setRunSpeedShow(String runSpeedShow) {
                this.runSpeedShow = runSpeedShow;
            }

            public String getRunMileage() {
                return runMileage;
            }

            public void setRunMileage(String runMileage) {
                this.runMileage = runMileage;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
