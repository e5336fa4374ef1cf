/*
 * Holds a three-level tree of values with no logic of its own: an outer object with a code string,
 * a msg string and a results object; a results object with a currentDate string and a list of
 * DetailBean entries; and in each DetailBean, date and name strings, location strings, int status
 * fields and its own list of PlayerBean entries. Every member is a plain field behind a getter and
 * setter, so nothing is checked, converted or defaulted beyond Java's own defaults. Callers reach
 * a player by walking getResults(), getMatchDeatil() and getPlayerList() in turn, and any of these
 * can return null if it was never set.
 */
package cn.com.belrelin.running.bean;

import java.util.ArrayList;

public class SignUpDetailDetailBean {
    /**
     * Stays null until setResults is called, so a chain such as getResults().getMatchDeatil() must
     * check each step or risk a NullPointerException.
     */
    private ResultsBean results;
    private String msg;
    /**
     * code and msg are kept as raw strings; any comparison against an expected value is left to
     * the caller.
     */
    private String code;
    public ResultsBean getResults() {
        return results;
    }
    public void setResults(ResultsBean results) {
        this.results = results;
    }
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
    /**
     * Declared static, so it can be created without an instance of the outer class.
     */
    public static class ResultsBean {
        private String currentDate;
        /**
         * The setter stores the list reference it is given rather than a copy, so later changes
         * made through either reference show in both.
         */
        private ArrayList<DetailBean> matchDeatil;
        public String getCurrentDate() {
            return currentDate;
        }
        public void setCurrentDate(String currentDate) {
            this.currentDate = currentDate;
        }
        public ArrayList<DetailBean> getMatchDeatil() {
            return matchDeatil;
        }
        public void setMatchDeatil(ArrayList<DetailBean> matchDeatil) {
            this.matchDeatil = matchDeatil;
        }
        /**
         * One entry of the matchDeatil list. enterBeginDate, enterEndDate, timeoutDate and
         * matchDate are plain strings, so ordering or comparing them needs parsing by the caller.
         */
        public static class DetailBean {
            private String enterBeginDate;
            private String enterEndDate;
            /**
             * The int fields default to 0 when never set, and that cannot be told apart from a
             * real value of 0.
             */
            private int enterStatus;
            private int matchId;
            private int matchItemId;
            private String itemName;
            private String matchName;
            private String matchCity;
            private String matchProvince;
            /**
             * isOneSelf here and isOnself in PlayerBean are separate fields with different
             * spellings; setting one never touches the other.
             */
            private int isOneSelf;
            /**
             * enterSubStatus and enterSubStatusCode are set independently, and nothing here keeps
             * the text and the code in agreement.
             */
            private String enterSubStatus;
            private int enterSubStatusCode;
            private String timeoutDate;
            /**
             * Stored by reference, like matchDeatil, and null until setPlayerList is called.
             */
            private ArrayList<PlayerBean> playerList;
            private String matchDate;

            /**
             * Defaults to 0 like the other int fields when never set.
             */
            private int matchMedal;

            private String matchCountry;

            public int getMatchMedal() {
                return matchMedal;
            }

            public void setMatchMedal(int matchMedal) {
                this.matchMedal = matchMedal;
            }

            public String getMatchCountry() {
                return matchCountry;
            }
            public void setMatchCountry(String matchCountry) {
                this.matchCountry = matchCountry;
            }
            public int getIsOneSelf() {
                return isOneSelf;
            }
            public void setIsOneSelf(int isOneSelf) {
                this.isOneSelf = isOneSelf;
            }
            public int getEnterSubStatusCode() {
                return enterSubStatusCode;
            }

            public void setEnterSubStatusCode(int enterSubStatusCode) {
                this.enterSubStatusCode = enterSubStatusCode;
            }

            public String getEnterSubStatus() {
                return enterSubStatus;
            }

            public void setEnterSubStatus(String enterSubStatus) {
                this.enterSubStatus = enterSubStatus;
            }

            public String getTimeoutDate() {
                return timeoutDate;
            }
            public void setTimeoutDate(String timeoutDate) {
                this.timeoutDate = timeoutDate;
            }

            public int getEnterStatus() {
                return enterStatus;
            }

            public void setEnterStatus(int enterStatus) {
                this.enterStatus = enterStatus;
            }

            public String getEnterEndDate() {
                return enterEndDate;
            }
            public void setEnterEndDate(String enterEndDate) {
                this.enterEndDate = enterEndDate;
            }
            public String getMatchCity() {
                return matchCity;
            }
            public void setMatchCity(String matchCity) {
                this.matchCity = matchCity;
            }
            public String getMatchDate() {
                return matchDate;
            }
            public void setMatchDate(String matchDate) {
                this.matchDate = matchDate;
            }
            public String getItemName() {
                return itemName;
            }
            public void setItemName(String itemName) {
                this.itemName = itemName;
            }
            public int getMatchItemId() {
                return matchItemId;
            }
            public void setMatchItemId(int matchItemId) {
                this.matchItemId = matchItemId;
            }
            public String getMatchName() {
                return matchName;
            }
            public void setMatchName(String matchName) {
                this.matchName = matchName;
            }
            public String getMatchProvince() {
                return matchProvince;
            }

            public void setMatchProvince(String matchProvince) {
                this.matchProvince = matchProvince;
            }

            public String getEnterBeginDate() {
                return enterBeginDate;
            }
            public void setEnterBeginDate(String enterBeginDate) {
                this.enterBeginDate = enterBeginDate;
            }
            public int getMatchId() {
                return matchId;
            }

            public void setMatchId(int matchId) {
                this.matchId = matchId;
            }
            public ArrayList<PlayerBean> getPlayerList() {
                return playerList;
            }

            public void setPlayerList(ArrayList<PlayerBean> playerList) {
                this.playerList = playerList;
            }

            /**
             * One entry of playerList. It is static, so it can be built on its own and added to
             * any DetailBean's list.
             */
            public static class PlayerBean {
                /**
                 * certType is an int and certCode is a string, each with its own setter, and
                 * nothing checks that the two match.
                 */
                private int certType;
                private String playerName;
                private String certCode;
                private String substatus;
                /**
                 * No range check is made, so any int passes through setSex unchanged.
                 */
                private int sex;
                private String mobile;
                /**
                 * Defaults to 0 when never set.
                 */
                private int playerId;
                private int isOnself;

                public int getCertType() {
                    return certType;
                }

                public void setCertType(int certType) {
                    this.certType = certType;
                }

                public String getPlayerName() {
                    return playerName;
                }

                public void setPlayerName(String playerName) {
                    this.playerName = playerName;
                }

                public String getCertCode() {
                    return certCode;
                }
                public void setCertCode(String certCode) {
                    this.certCode = certCode;
                }
                public String getSubstatus() {
                    return substatus;
                }
                public void setSubstatus(String substatus) {
                    this.substatus = substatus;
                }
                public int getSex() {
                    return sex;
                }
                public void setSex(int sex) {
                    this.sex = sex;
                }
                public String getMobile() {
                    return mobile;
                }
                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }
                public int getPlayerId() {
                    return playerId;
                }
                public void setPlayerId(int playerId) {
                    this.playerId = playerId;
                }

                public int getIsOnself() {
                    return isOnself;
                }

                public void setIsOnself(int isOnself) {
                    this.isOnself = isOnself;
                }
            }
        }
    }
}
