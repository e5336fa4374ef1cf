/*
 * Holds a user-identity response: a msg and code pair and a results object of seven String fields.
 * The class does no formatting or validation; every value is returned exactly as it was set.
 */
package cn.com.belrelin.running.bean;

public class UserAuthInfoBean {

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
     * Every field is a String, including ones that could be numeric or enumerated, so a caller
     * must parse or compare them as text. Each is null until set.
     */
    public static class ResultsBean {

        /**
         * The getter returns this value unchanged, so any trimming or masking for display is up to
         * the caller.
         */
        private String userName;
        private String sex;
        private String stuNo;
        private String stuEmail;
        private String collegesName;
        private String deptName;
        private String collegeLevel;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getStuNo() {
            return stuNo;
        }

        public void setStuNo(String stuNo) {
            this.stuNo = stuNo;
        }

        public String getStuEmail() {
            return stuEmail;
        }

        public void setStuEmail(String stuEmail) {
            this.stuEmail = stuEmail;
        }

        public String getCollegesName() {
            return collegesName;
        }

        public void setCollegesName(String collegesName) {
            this.collegesName = collegesName;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getCollegeLevel() {
            return collegeLevel;
        }

        public void setCollegeLevel(String collegeLevel) {
            this.collegeLevel = collegeLevel;
        }
    }
}
