/*
 * Models a list reply of sign-up records grouped under day entries. The top object carries a
 * message, a code and a results record; results holds an int total and a list of day groups; each
 * group holds a day, a current date, a status id and a list of match entries; each match entry is
 * a flat record of match, item, location, status, audit and order fields. Callers go through
 * getResults(), getList(), then getMatchList() for each group, guarding each step against null.
 * Nothing is computed or checked, and each setter just replaces its field.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class SignUpDataBean {

    private String msg;
    private String code;
    /**
     * Null until set; getResults returns the stored object itself.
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
         * total is an int kept apart from the list, and nothing here ties it to list.size(), so a
         * total of 25 may arrive with a list of 10 and a caller must not assume the two match.
         */
        private int total;
        /**
         * Stored and returned by reference with no copy; null until setList runs.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One day group: day and currentDate are both Strings that are not compared or derived
         * here, and statusId is a String code, so it is compared as text.
         */
        public static class ListBean {

            private String day;
            private String currentDate;
            /**
             * Null until setMatchList runs, which a caller must treat apart from an empty list.
             */
            private List<MatchListBean> matchList;

            private String statusId;

            public String getStatusId() {
                return statusId;
            }

            public void setStatusId(String statusId) {
                this.statusId = statusId;
            }

            public String getCurrentDate() {
                return currentDate;
            }

            public void setCurrentDate(String currentDate) {
                this.currentDate = currentDate;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public List<MatchListBean> getMatchList() {
                return matchList;
            }

            public void setMatchList(List<MatchListBean> matchList) {
                this.matchList = matchList;
            }

            /**
             * One sign-up for a match item, identified by the int pair matchId and matchItemId
             * plus the String ids userEnterId and orderNo.
             */
            public static class MatchListBean {

                /**
                 * The int fields here read as 0 when unset, so an unset matchId or status cannot
                 * be told apart from a real value of 0.
                 */
                private int matchId;
                private int matchItemId;
                private String matchDate;
                private String matchName;
                private String itemName;
                private String matchProvinc;
                private String matchCity;
                private String matchCountry;
                /**
                 * enterStatus, enterSubStatusCode and enterSubStatus are three independent fields;
                 * setting the code does not update the text, so the int code and its String label
                 * must be set together to stay consistent.
                 */
                private int enterStatus;
                private int enterSubStatusCode;
                private String enterSubStatus;
                /**
                 * auditStatus is an int that reads as 0 when unset, while autidCustomer is a
                 * String that reads as null.
                 */
                private int auditStatus;
                /**
                 * timeoutDate is a String with no format enforced, so any check against the
                 * current time parses it on the caller side.
                 */
                private String timeoutDate;
                private String autidCustomer;
                private String certCode;
                private String custName;
                /**
                 * isOneSelf is an int, not a boolean, so callers test its value numerically, and
                 * an unset one reads 0.
                 */
                private int isOneSelf;
                private String userEnterId;
                private String orderNo;
                /**
                 * totalPrice is a double, so a sum such as 0.1 + 0.2 gives 0.30000000000000004
                 * rather than 0.3; round it when displaying or comparing it.
                 */
                private double totalPrice;

                private int matchMedal;//奖牌数量

                /**
                 * The accessors are not in field order; each pair reads or writes only its own
                 * field, and the pair for matchMedal comes last.
                 */
                public int getMatchItemId() {
                    return matchItemId;
                }

                public void setMatchItemId(int matchItemId) {
                    this.matchItemId = matchItemId;
                }

                public String getUserEnterId() {
                    return userEnterId;
                }

                public void setUserEnterId(String userEnterId) {
                    this.userEnterId = userEnterId;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public String getMatchCountry() {
                    return matchCountry;
                }

                public void setMatchCountry(String matchCountry) {
                    this.matchCountry = matchCountry;
                }

                public double getTotalPrice() {
                    return totalPrice;
                }

                public void setTotalPrice(double totalPrice) {
                    this.totalPrice = totalPrice;
                }



                public String getTimeoutDate() {
                    return timeoutDate;
                }

                public void setTimeoutDate(String timeoutDate) {
                    this.timeoutDate = timeoutDate;
                }

                public int getAuditStatus() {
                    return auditStatus;
                }

                public void setAuditStatus(int auditStatus) {
                    this.auditStatus = auditStatus;
                }

                public String getMatchProvinc() {
                    return matchProvinc;
                }

                public void setMatchProvinc(String matchProvinc) {
                    this.matchProvinc = matchProvinc;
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

                public int getEnterSubStatusCode() {
                    return enterSubStatusCode;
                }

                public void setEnterSubStatusCode(int enterSubStatusCode) {
                    this.enterSubStatusCode = enterSubStatusCode;
                }

                public String getCertCode() {
                    return certCode;
                }

                public void setCertCode(String certCode) {
                    this.certCode = certCode;
                }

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

                public String getCustName() {
                    return custName;
                }

                public void setCustName(String custName) {
                    this.custName = custName;
                }

                public String getEnterSubStatus() {
                    return enterSubStatus;
                }

                public void setEnterSubStatus(String enterSubStatus) {
                    this.enterSubStatus = enterSubStatus;
                }

                public int getEnterStatus() {
                    return enterStatus;
                }

                public void setEnterStatus(int enterStatus) {
                    this.enterStatus = enterStatus;
                }

                public String getItemName() {
                    return itemName;
                }

                public void setItemName(String itemName) {
                    this.itemName = itemName;
                }

                public String getAutidCustomer() {
                    return autidCustomer;
                }

                public void setAutidCustomer(String autidCustomer) {
                    this.autidCustomer = autidCustomer;
                }

                public int getIsOneSelf() {
                    return isOneSelf;
                }

                public void setIsOneSelf(int isOneSelf) {
                    this.isOneSelf = isOneSelf;
                }

                public int getMatchMedal() {
                    return matchMedal;
                }

                public void setMatchMedal(int matchMedal) {
                    this.matchMedal = matchMedal;
                }
            }
        }
    }
}
