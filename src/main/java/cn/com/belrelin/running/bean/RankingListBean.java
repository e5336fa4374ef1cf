/*
 * Models a list reply: a message, a code, and a results record holding a current date, a result
 * String and a list of match entries. Each match entry is a flat record whose fields mix types:
 * applicationNum, matchStatus and matchId are ints, while isEnter and isInternal are Strings. The
 * classes only store and return values, so every check of status, flags or dates is left to
 * callers.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class RankingListBean {

    private String msg;
    private String code;
    /**
     * Null until set; callers reading the match list need getResults() to be non-null, then
     * getList() to be non-null, before iterating.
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

        /**
         * currentDate is a String with no enforced format, so comparing it with a match's
         * startDate or enterEndDate means parsing both on the caller side.
         */
        private String currentDate;
        /**
         * Stored and returned by reference with no copy; to a caller, an empty list and a
         * never-set null list are different states.
         */
        private List<ListBean> list;
        private String result;

        public String getCurrentDate() {
            return currentDate;
        }

        public void setCurrentDate(String currentDate) {
            this.currentDate = currentDate;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public static class ListBean {
            /**
             * startDate : 比赛的开始日期
             * matchImageUrl : 比赛封面地址
             * matchName : 比赛名称
             * matchPlace : 比赛地址
             * matchCity : 比赛城市
             * matchCountry : 比赛国家
             * matchStatus : 比赛状态 3 是进行中
             * matchDate : 比赛的开始到结束日期
             * isEnter : 是否报名了（1是，0否）
             */

            private int applicationNum;
            /**
             * matchDate and startDate are separate Strings, and nothing here derives one from the
             * other, so each must be set on its own.
             */
            private String matchDate;
            private String matchCity;
            /**
             * An int, so an unset status reads as 0, which is distinct from the status values a
             * caller tests for, such as 3.
             */
            private int matchStatus;
            private String matchPlace;
            private String matchImageUrl;
            private String matchName;
            private String startDate;
            /**
             * matchId is an int, so an unset id reads as 0 and cannot be told apart from a real id
             * of 0.
             */
            private int matchId;
            private String matchCountry;
            /**
             * Held as a String, not an int, so a check must be "1".equals(getIsEnter()); comparing
             * with an int does not work, and an unset flag is null.
             */
            private String isEnter;
            /**
             * isInternal and enterEndDate sit after the documented fields; like them they are
             * plain Strings, null until their setters run.
             */
            private String isInternal;
            private String enterEndDate;

            public String getIsInternal() {
                return isInternal;
            }

            public void setIsInternal(String isInternal) {
                this.isInternal = isInternal;
            }

            public String getIsEnter() {
                return isEnter;
            }

            public void setIsEnter(String isEnter) {
                this.isEnter = isEnter;
            }


            public String getMatchCountry() {
                return matchCountry;
            }

            public void setMatchCountry(String matchCountry) {
                this.matchCountry = matchCountry;
            }

            public int getApplicationNum() {
                return applicationNum;
            }

            public void setApplicationNum(int applicationNum) {
                this.applicationNum = applicationNum;
            }

            public String getMatchDate() {
                return matchDate;
            }

            public void setMatchDate(String matchDate) {
                this.matchDate = matchDate;
            }

            public String getMatchCity() {
                return matchCity;
            }

            public void setMatchCity(String matchCity) {
                this.matchCity = matchCity;
            }

            public int getMatchStatus() {
                return matchStatus;
            }

            public void setMatchStatus(int matchStatus) {
                this.matchStatus = matchStatus;
            }

            public String getMatchPlace() {
                return matchPlace;
            }

            public void setMatchPlace(String matchPlace) {
                this.matchPlace = matchPlace;
            }

            public String getMatchImageUrl() {
                return matchImageUrl;
            }

            public void setMatchImageUrl(String matchImageUrl) {
                this.matchImageUrl = matchImageUrl;
            }

            public String getMatchName() {
                return matchName;
            }

            public void setMatchName(String matchName) {
                this.matchName = matchName;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public int getMatchId() {
                return matchId;
            }

            public void setMatchId(int matchId) {
                this.matchId = matchId;
            }

            public String getEnterEndDate() {
                return enterEndDate;
            }

            public void setEnterEndDate(String enterEndDate) {
                this.enterEndDate = enterEndDate;
            }
        }
    }
}
