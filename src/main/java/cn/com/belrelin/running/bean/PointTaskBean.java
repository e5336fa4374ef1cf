/*
 * Holds a point-task response whose results is a List of ResultsBean entries, each stored without
 * checks through plain accessors.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class PointTaskBean {

    private String msg;
    private String code;
    /**
     * Null until set; callers iterating it must check for null first, while an empty list iterates
     * zero times.
     */
    private List<ResultsBean> results;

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

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {

        private String pointTaskTitle;
        private String pointTaskDesc;
        /**
         * pointTaskTitleType is an int that reads 0 when unset, whereas status is a String that
         * reads null, so the type compares with == and the status with equals.
         */
        private int pointTaskTitleType;
        private String status;

        public String getPointTaskTitle() {
            return pointTaskTitle;
        }

        public void setPointTaskTitle(String pointTaskTitle) {
            this.pointTaskTitle = pointTaskTitle;
        }

        public String getPointTaskDesc() {
            return pointTaskDesc;
        }

        public void setPointTaskDesc(String pointTaskDesc) {
            this.pointTaskDesc = pointTaskDesc;
        }

        public int getPointTaskTitleType() {
            return pointTaskTitleType;
        }

        public void setPointTaskTitleType(int pointTaskTitleType) {
            this.pointTaskTitleType = pointTaskTitleType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
