/*
 * Holds an account-security reply: msg and code beside one ResultsBean with a phone, an int pass
 * and a list of bindType numbers.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class AccountSecureBean {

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

        private String phone;
        /**
         * An int, so an unset pass reads 0 and can't be told apart from a sent 0.
         */
        private int pass;
        /**
         * Null until set, so check it before iterating.
         */
        private List<Integer> bindType;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getPass() {
            return pass;
        }

        public void setPass(int pass) {
            this.pass = pass;
        }

        public List<Integer> getBindType() {
            return bindType;
        }

        public void setBindType(List<Integer> bindType) {
            this.bindType = bindType;
        }
    }
}
