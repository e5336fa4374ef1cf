/*
 * Holds a response whose results is one ResultsBean of four string fields, inside the msg/code
 * envelope, with plain accessors.
 */
package cn.com.belrelin.running.bean;

public class PkListHeadBean {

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
         * userId is a String here, unlike the int ids in other beans, so matching it needs equals.
         */
        private String userId;
        private String nickName;
        private String nickImg;
        /**
         * level is a string too, so numeric ordering needs parsing: as text, "10" sorts before
         * "9".
         */
        private String level;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNickImg() {
            return nickImg;
        }

        public void setNickImg(String nickImg) {
            this.nickImg = nickImg;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
