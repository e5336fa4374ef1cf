/*
 * Holds a reply made of a msg string, a code string and a list of plan entries. Each entry carries
 * an id, name, start and end times and status, all as strings. The outer object only stores and
 * returns these values. Nothing here checks the code or converts the times, so callers read
 * getResults() and interpret the strings themselves.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class QueryPlanListBean {

    private String msg;
    private String code;
    /**
     * Null until setResults is called; getResults hands back this same list object, so changes
     * made through it show in the bean.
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

        private String planId;
        private String planName;
        private String planSycleStartTime;
        private String planSycleEndTime;
        private String planStatus;

        /**
         * The only constructor takes all five values in this order, so an entry cannot be built
         * empty; nothing here checks that the start and end are in the right order.
         */
        public ResultsBean(String planId, String planName, String planSycleStartTime, String planSycleEndTime, String planStatus) {
            this.planId = planId;
            this.planName = planName;
            this.planSycleStartTime = planSycleStartTime;
            this.planSycleEndTime = planSycleEndTime;
            this.planStatus = planStatus;
        }

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getPlanSycleStartTime() {
            return planSycleStartTime;
        }

        public void setPlanSycleStartTime(String planSycleStartTime) {
            this.planSycleStartTime = planSycleStartTime;
        }

        public String getPlanSycleEndTime() {
            return planSycleEndTime;
        }

        public void setPlanSycleEndTime(String planSycleEndTime) {
            this.planSycleEndTime = planSycleEndTime;
        }

        public String getPlanStatus() {
            return planStatus;
        }

        public void setPlanStatus(String planStatus) {
            this.planStatus = planStatus;
        }
    }
}
