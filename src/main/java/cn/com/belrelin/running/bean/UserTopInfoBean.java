package cn.com.belrelin.running.bean;

public class UserTopInfoBean {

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

        private String id;
        private String userName;
        private String nickImg;
        private String levelName;
        private String collegesName;
        private String deptName;
        private String collegeLevel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getNickImg() {
            return nickImg;
        }

        public void setNickImg(String nickImg) {
            this.nickImg = nickImg;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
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
