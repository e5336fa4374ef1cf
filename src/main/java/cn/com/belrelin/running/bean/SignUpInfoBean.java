/*
 * Holds a code string, a msg string and a results object. The results object keeps its sign-in
 * status, day count and points as strings, next to a list of WeekBean entries that repeat the same
 * three string fields for each entry. Nothing is computed or checked; callers read the values and
 * parse them as needed.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class SignUpInfoBean {
    private String msg;
    private String code;
    /**
     * Null until setResults is called, so callers should check it before reading the nested
     * fields.
     */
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
        //签到状态
        private String signInStatus;
        //签到信息
        private String continuousSignInDays;
        //签到积分
        private String signInPoints;
        /**
         * The setter stores the given list reference as it is. Its length is never checked against
         * seven, so an empty or longer list passes through unchanged.
         */
        private List<WeekBean> sevenDaysDetailContent;

        public String getSignInStatus() {
            return signInStatus;
        }

        public void setSignInStatus(String signInStatus) {
            this.signInStatus = signInStatus;
        }

        public String getContinuousSignInDays() {
            return continuousSignInDays;
        }

        public void setContinuousSignInDays(String continuousSignInDays) {
            this.continuousSignInDays = continuousSignInDays;
        }

        public String getSignInPoints() {
            return signInPoints;
        }

        public void setSignInPoints(String signInPoints) {
            this.signInPoints = signInPoints;
        }

        public List<WeekBean> getSevenDaysDetailContent() {
            return sevenDaysDetailContent;
        }

        public void setSevenDaysDetailContent(List<WeekBean> sevenDaysDetailContent) {
            this.sevenDaysDetailContent = sevenDaysDetailContent;
        }

        /**
         * Has the same three fields as ResultsBean but is a separate class, so moving values
         * between them means copying field by field.
         */
        public static class WeekBean {
            //签到状态
            private String signInStatus;
            //签到次数
            private String continuousSignInDays;
            //积分
            private String signInPoints;

            public String getSignInStatus() {
                return signInStatus;
            }

            public void setSignInStatus(String signInStatus) {
                this.signInStatus = signInStatus;
            }

            public String getContinuousSignInDays() {
                return continuousSignInDays;
            }

            public void setContinuousSignInDays(String continuousSignInDays) {
                this.continuousSignInDays = continuousSignInDays;
            }

            public String getSignInPoints() {
                return signInPoints;
            }

            public void setSignInPoints(String signInPoints) {
                this.signInPoints = signInPoints;
            }
        }
    }
}
