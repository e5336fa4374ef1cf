/*
 * Holds an order-detail response whose results is an ArrayList of ResultsBean entries rather than
 * a single object, so callers iterate it and must check it for null first. Accessors only store
 * and return values.
 */
package cn.com.belrelin.running.bean;

import java.util.ArrayList;

public class OrderDetailBean {

    private String msg;
    private String code;
    /**
     * Null until set; an envelope whose results was never set returns null here, while one set to
     * an empty list returns that list and iterates zero times.
     */
    private ArrayList<ResultsBean> results;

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

    public ArrayList<ResultsBean> getResults() {
        return results;
    }

    public void setResults(ArrayList<ResultsBean> results) {
        this.results = results;
    }

    /**
     * Each int field here, including type, sex and examine_state, reads 0 when not set, so 0
     * cannot be told apart from a missing value.
     */
    public static class ResultsBean {

        private int type;
        private int id;
        private String cust_name;
        private int sex;
        /**
         * cert_code and mobile are strings, which keeps any leading zeros that a numeric type
         * would drop.
         */
        private String cert_code;
        private String mobile;
        private int examine_state;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getCert_code() {
            return cert_code;
        }

        public void setCert_code(String cert_code) {
            this.cert_code = cert_code;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getExamine_state() {
            return examine_state;
        }

        public void setExamine_state(int examine_state) {
            this.examine_state = examine_state;
        }
    }
}
