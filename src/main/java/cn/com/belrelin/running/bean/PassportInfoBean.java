/*
 * Holds a passport-info response: the msg/code envelope around one ResultsBean, with plain
 * accessors that store and return values unchanged.
 */
package cn.com.belrelin.running.bean;

public class PassportInfoBean {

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
         * id and passport_id are two separate ints; both read 0 when unset, so a zero id cannot be
         * told apart from a missing one.
         */
        private int id;
        private int passport_id;
        private int type;
        private String user_name;
        /**
         * sex, like type, is an int with no mapping to meanings in this class.
         */
        private int sex;
        /**
         * cert_code and passport_number are strings, which keeps leading zeros and any letters
         * intact.
         */
        private String cert_code;
        private String passport_number;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPassport_id() {
            return passport_id;
        }

        public void setPassport_id(int passport_id) {
            this.passport_id = passport_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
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

        public String getPassport_number() {
            return passport_number;
        }

        public void setPassport_number(String passport_number) {
            this.passport_number = passport_number;
        }
    }
}
