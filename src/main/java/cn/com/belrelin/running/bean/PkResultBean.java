/*
 * Holds a PK result response: the msg/code envelope around a ResultsBean grouping three objects, a
 * DataBean of outcome strings and one map object per side. ChallengerMapBean and ChallengedMapBean
 * have identical fields but are distinct types, so neither can be passed to the other's setter and
 * shared code has to handle both. Each level may be null until set, so
 * getResults().getData().getResult() needs a null check at every step.
 */
package cn.com.belrelin.running.bean;

public class PkResultBean {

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
         * data, challengerMap and challengedMap are set independently; nothing ties them together
         * or requires all three.
         */
        private DataBean data;
        private ChallengerMapBean challengerMap;
        private ChallengedMapBean challengedMap;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public ChallengerMapBean getChallengerMap() {
            return challengerMap;
        }

        public void setChallengerMap(ChallengerMapBean challengerMap) {
            this.challengerMap = challengerMap;
        }

        public ChallengedMapBean getChallengedMap() {
            return challengedMap;
        }

        public void setChallengedMap(ChallengedMapBean challengedMap) {
            this.challengedMap = challengedMap;
        }

        /**
         * Every field is a String, including integral and both length-of-time values, so sums or
         * differences need parsing by the caller.
         */
        public static class DataBean {

            private String result;
            private String integral;
            private String pkType;
            /**
             * The two length-of-time fields carry no unit or format enforced here; compared as
             * text, "120" sorts before "95", so the caller parses before comparing.
             */
            private String challengerLengthOfTime;
            private String challengedLengthOfTime;

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getPkType() {
                return pkType;
            }

            public void setPkType(String pkType) {
                this.pkType = pkType;
            }

            public String getChallengerLengthOfTime() {
                return challengerLengthOfTime;
            }

            public void setChallengerLengthOfTime(String challengerLengthOfTime) {
                this.challengerLengthOfTime = challengerLengthOfTime;
            }

            public String getChallengedLengthOfTime() {
                return challengedLengthOfTime;
            }

            public void setChallengedLengthOfTime(String challengedLengthOfTime) {
                this.challengedLengthOfTime = challengedLengthOfTime;
            }
        }

        /**
         * Despite Map in its name, this is a plain object with two string fields, not a
         * java.util.Map.
         */
        public static class ChallengerMapBean {

            private String userName;
            private String image;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * Same two fields as ChallengerMapBean but a separate class, so a change to one class is
         * not reflected in the other.
         */
        public static class ChallengedMapBean {

            private String userName;
            private String image;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
