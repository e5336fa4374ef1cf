/*
 * Holds a list of ad entries beside msg and code. Each entry carries a long times, url and httpUrl
 * as two separate strings, a type and a businessId, stored as given with no checks.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class AdBean {

    private String msg;
    private String code;
    /**
     * Null until set, so a missing list and an empty one are different cases for callers.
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

        /**
         * A long, so it stays 0 when never set.
         */
        private long times;
        private String url;
        private String type;
        private String businessId;
        private String httpUrl;

        public long getTimes() {
            return times;
        }

        public void setTimes(long times) {
            this.times = times;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getHttpUrl() {
            return httpUrl;
        }

        public void setHttpUrl(String httpUrl) {
            this.httpUrl = httpUrl;
        }
    }
}
