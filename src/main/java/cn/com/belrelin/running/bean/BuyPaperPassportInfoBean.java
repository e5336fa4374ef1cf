/*
 * Holds one passport product reply: msg and code with a single Serializable ResultsBean that
 * carries an id, a name, a boxed Double price and several text and image fields.
 */
package cn.com.belrelin.running.bean;

import java.io.Serializable;

public class BuyPaperPassportInfoBean {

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

    /**
     * Only ResultsBean is Serializable; its fields are all String or Double, both of which
     * serialize.
     */
    public static class ResultsBean implements Serializable {

        /**
         * A String id, unlike the int ids in other beans, so compare it with equals rather than
         * ==.
         */
        private String id;
        private String name;
        /**
         * A boxed Double, so a missing price stays null, and unboxing it, e.g. double p =
         * getPrice(), throws NullPointerException when unset.
         */
        private Double price;
        private String attentionMemo;
        private String usedInstruction;
        private String sampleImg;
        private String homePageImg;
        private String passportExplain;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public String getAttentionMemo() {
            return attentionMemo;
        }

        public void setAttentionMemo(String attentionMemo) {
            this.attentionMemo = attentionMemo;
        }

        public String getUsedInstruction() {
            return usedInstruction;
        }

        public void setUsedInstruction(String usedInstruction) {
            this.usedInstruction = usedInstruction;
        }

        public String getSampleImg() {
            return sampleImg;
        }

        public void setSampleImg(String sampleImg) {
            this.sampleImg = sampleImg;
        }

        public String getHomePageImg() {
            return homePageImg;
        }

        public void setHomePageImg(String homePageImg) {
            this.homePageImg = homePageImg;
        }

        public String getPassportExplain() {
            return passportExplain;
        }

        public void setPassportExplain(String passportExplain) {
            this.passportExplain = passportExplain;
        }
    }
}
