/*
 * Holds a message, a code and a list of banner entries. Each entry has an image URL, an int type,
 * an HTTP URL and a business id, all set independently through accessors.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class HomeBannerBean {

    private String msg;
    private String code;
    /**
     * A list that is null until set; the getter returns the stored instance.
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

        private String imgUrl;
        /**
         * Primitive int, so an entry whose type was never set reads 0. The bean does not define
         * which values select httpUrl or businessId.
         */
        private int type;
        private String httpUrl;
        /**
         * A string id kept next to httpUrl. Both may be null, and nothing requires exactly one of
         * them to be set.
         */
        private String businessId;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getHttpUrl() {
            return httpUrl;
        }

        public void setHttpUrl(String httpUrl) {
            this.httpUrl = httpUrl;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }
    }
}
