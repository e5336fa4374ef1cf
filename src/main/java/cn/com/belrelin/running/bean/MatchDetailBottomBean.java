/*
 * Holds a msg and code pair and a ResultsBean with two ints, matchStatus and matchForm, plus four
 * text fields: matchDesc, matchRule, guide and otherInfo. Accessors only store and return values.
 */
package cn.com.belrelin.running.bean;

public class MatchDetailBottomBean {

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
         * Both ints read as 0 if never set, so 0 cannot be told from an absent value. No constants
         * describe their meaning in this class.
         */
        private int matchStatus;
        private int matchForm;
        /**
         * The four strings are stored as given, with no trimming, length limit or null check, so
         * both empty and null text pass through.
         */
        private String matchDesc;
        private String matchRule;
        private String guide;
        private String otherInfo;

        public int getMatchStatus() {
            return matchStatus;
        }

        public void setMatchStatus(int matchStatus) {
            this.matchStatus = matchStatus;
        }

        public int getMatchForm() {
            return matchForm;
        }

        public void setMatchForm(int matchForm) {
            this.matchForm = matchForm;
        }

        public String getMatchDesc() {
            return matchDesc;
        }

        public void setMatchDesc(String matchDesc) {
            this.matchDesc = matchDesc;
        }

        public String getMatchRule() {
            return matchRule;
        }

        public void setMatchRule(String matchRule) {
            this.matchRule = matchRule;
        }

        public String getGuide() {
            return guide;
        }

        public void setGuide(String guide) {
            this.guide = guide;
        }

        public String getOtherInfo() {
            return otherInfo;
        }

        public void setOtherInfo(String otherInfo) {
            this.otherInfo = otherInfo;
        }
    }
}
