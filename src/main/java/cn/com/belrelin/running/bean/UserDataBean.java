/*
 * Holds a response whose results carry a token String, a phone-message String and a nested user
 * profile. The profile's id and three status fields are ints that default to 0 when unset, and the
 * descriptive fields, including weight and height, are Strings. A caller reaches the profile
 * through getResults().getUserInfo(), which is null until set. The class stores values as given
 * and applies no checks.
 */
package cn.com.belrelin.running.bean;

public class UserDataBean {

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
         * Held as a plain String with no expiry or format handling, and returned unchanged by
         * getToken.
         */
        private String token;
        private String phonemsg;
        /**
         * Null until set, so any profile access must first check getUserInfo() for null.
         */
        private UserInfoBean userInfo;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPhonemsg() {
            return phonemsg;
        }

        public void setPhonemsg(String phonemsg) {
            this.phonemsg = phonemsg;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * A profile mixing int fields with String fields; only the int fields have a non-null
         * default.
         */
        public static class UserInfoBean {

            /**
             * An int id that reads as 0 when never set, so 0 cannot be told apart from an absent
             * id.
             */
            private int id;
            private String account;
            private String nickName;
            private String nickImg;
            private String sex;
            /**
             * The birthday, weight and height are kept as Strings. The class fixes no date format
             * or unit, so any age or body-measure arithmetic must parse them first.
             */
            private String birthday;
            private String weight;
            private String height;
            /**
             * Three ints rather than booleans, so they can hold any integer. Each defaults to 0,
             * and the class limits none of them to a fixed set of values.
             */
            private int isPassport;
            private int isReal;
            private int stuType;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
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

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public int getIsPassport() {
                return isPassport;
            }

            public void setIsPassport(int isPassport) {
                this.isPassport = isPassport;
            }

            public int getIsReal() {
                return isReal;
            }

            public void setIsReal(int isReal) {
                this.isReal = isReal;
            }

            public int getStuType() {
                return stuType;
            }

            public void setStuType(int stuType) {
                this.stuType = stuType;
            }
        }
    }
}
