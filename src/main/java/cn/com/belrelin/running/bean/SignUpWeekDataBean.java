/*
 * Carries a msg, a code and one results object that splits into an info part and a list of week
 * entries. InfoBean holds a tomorrowPointDesc string and a singInNum int; each WeekBean holds a
 * type string and a signin_point int. A caller reaches the data through getResults(), then
 * getInfo() or getWeek(), and each step can return null.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class SignUpWeekDataBean {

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

        private InfoBean info;
        /**
         * week is a List with no fixed size; nothing here enforces one entry per day or any order.
         */
        private List<WeekBean> week;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<WeekBean> getWeek() {
            return week;
        }

        public void setWeek(List<WeekBean> week) {
            this.week = week;
        }

        public static class InfoBean {

            private String tomorrowPointDesc;
            /**
             * singInNum is a primitive int that reads 0 when never set.
             */
            private int singInNum;

            public String getTomorrowPointDesc() {
                return tomorrowPointDesc;
            }

            public void setTomorrowPointDesc(String tomorrowPointDesc) {
                this.tomorrowPointDesc = tomorrowPointDesc;
            }

            public int getSingInNum() {
                return singInNum;
            }

            public void setSingInNum(int singInNum) {
                this.singInNum = singInNum;
            }
        }

        public static class WeekBean {

            private String type;
            /**
             * The field name keeps its underscore, and the accessors follow it as getSignin_point
             * and setSignin_point.
             */
            private int signin_point;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getSignin_point() {
                return signin_point;
            }

            public void setSignin_point(int signin_point) {
                this.signin_point = signin_point;
            }
        }
    }
}
