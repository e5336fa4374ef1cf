/*
 * Holds a msg and code pair and a ResultsBean that gathers several pieces of one response. It has
 * a currentDate string, an int msgCount, password and systemId strings, an int showMatch, a
 * homeMsg list of HomeMsgBean entries and a match list of MatchBean entries. Values such as
 * nickName, levelName and point sit in the list rather than directly on ResultsBean. A caller
 * therefore reads them through getHomeMsg().get(0) after checking the list is non-null and
 * non-empty. Accessors only store and return the given references.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class MineDataBean {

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

        private String currentDate;
        /**
         * msgCount and showMatch are primitive ints, so a missing value reads as 0 rather than
         * null. No constants here describe showMatch values.
         */
        private int msgCount;
        /**
         * password and systemId are plain strings returned unchanged by their getters.
         */
        private String password;
        private String systemId;
        private int showMatch;
        /**
         * homeMsg is a List with no size limit here, so callers picking an entry decide which one
         * is used.
         */
        private List<HomeMsgBean> homeMsg;
        private List<MatchBean> match;

        public String getCurrentDate() {
            return currentDate;
        }

        public void setCurrentDate(String currentDate) {
            this.currentDate = currentDate;
        }

        public int getMsgCount() {
            return msgCount;
        }

        public void setMsgCount(int msgCount) {
            this.msgCount = msgCount;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getSystemId() {
            return systemId;
        }

        public void setSystemId(String systemId) {
            this.systemId = systemId;
        }

        public int getShowMatch() {
            return showMatch;
        }

        public void setShowMatch(int showMatch) {
            this.showMatch = showMatch;
        }

        public List<HomeMsgBean> getHomeMsg() {
            return homeMsg;
        }

        public void setHomeMsg(List<HomeMsgBean> homeMsg) {
            this.homeMsg = homeMsg;
        }

        public List<MatchBean> getMatch() {
            return match;
        }

        public void setMatch(List<MatchBean> match) {
            this.match = match;
        }

        public static class HomeMsgBean {

            private String nickName;
            private String nickImg;
            private String account;
            private String levelName;
            /**
             * point is a String, so arithmetic on it requires the caller to parse it, which fails
             * on null or non-numeric text.
             */
            private String point;
            /**
             * isPassport, isReal and isVIP are int flags with no constants in this class; unset
             * values read as 0.
             */
            private int isPassport;
            private int isReal;
            private int isVIP;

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

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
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

            public int getIsVIP() {
                return isVIP;
            }

            public void setIsVIP(int isVIP) {
                this.isVIP = isVIP;
            }
        }

        /**
         * Smaller than MatchCalendarDataBean's MapListBean: it has only an int matchId, a name and
         * a date string.
         */
        public static class MatchBean {

            private int matchId;
            private String matchName;
            private String matchDate;

            public int getMatchId() {
                return matchId;
            }

            public void setMatchId(int matchId) {
                this.matchId = matchId;
            }

            public String getMatchName() {
                return matchName;
            }

            public void setMatchName(String matchName) {
                this.matchName = matchName;
            }

            public String getMatchDate() {
                return matchDate;
            }

            public void setMatchDate(String matchDate) {
                this.matchDate = matchDate;
            }
        }
    }
}
