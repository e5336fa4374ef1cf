/*
 * Models a calendar response as nested lists. msg and code wrap a ResultsBean whose list holds one
 * ListBean per day string. Each day holds a mapList of MapListBean match entries, and each match
 * has its own matchOption list of item names. Reading a match's first item goes
 * getResults().getList().get(d).getMapList().get(m).getMatchOption().get(0).getItemName(). Any
 * level can be null or empty, since nothing fills defaults, and accessors only store and return
 * the same references.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class MatchCalendarDataBean {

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
         * The order of days is whatever the setter was given; nothing here sorts or dedupes
         * entries by day.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * day is a plain string key; two ListBean entries with the same day are not merged.
             */
            private String day;
            private List<MapListBean> mapList;

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public List<MapListBean> getMapList() {
                return mapList;
            }

            public void setMapList(List<MapListBean> mapList) {
                this.mapList = mapList;
            }

            /**
             * One match on a given day. Location is split across the matchPlace, matchCity and
             * matchCountry strings. matchId, matchStatus and applicationNum are ints that read as
             * 0 when unset.
             */
            public static class MapListBean {

                private int matchId;
                private String matchName;
                private String matchDate;
                private String matchPlace;
                private String matchCity;
                private String matchCountry;
                private String matchImageUrl;
                /**
                 * No constants or enum in this class describe matchStatus values, so each number's
                 * meaning must be checked where it is read.
                 */
                private int matchStatus;
                /**
                 * applicationNum is an int, so a count above Integer.MAX_VALUE cannot be held, and
                 * the value is not checked for being negative.
                 */
                private int applicationNum;
                private List<MatchOptionBean> matchOption;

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

                public String getMatchPlace() {
                    return matchPlace;
                }

                public void setMatchPlace(String matchPlace) {
                    this.matchPlace = matchPlace;
                }

                public String getMatchCity() {
                    return matchCity;
                }

                public void setMatchCity(String matchCity) {
                    this.matchCity = matchCity;
                }

                public String getMatchCountry() {
                    return matchCountry;
                }

                public void setMatchCountry(String matchCountry) {
                    this.matchCountry = matchCountry;
                }

                public String getMatchImageUrl() {
                    return matchImageUrl;
                }

                public void setMatchImageUrl(String matchImageUrl) {
                    this.matchImageUrl = matchImageUrl;
                }

                public int getMatchStatus() {
                    return matchStatus;
                }

                public void setMatchStatus(int matchStatus) {
                    this.matchStatus = matchStatus;
                }

                public int getApplicationNum() {
                    return applicationNum;
                }

                public void setApplicationNum(int applicationNum) {
                    this.applicationNum = applicationNum;
                }

                public List<MatchOptionBean> getMatchOption() {
                    return matchOption;
                }

                public void setMatchOption(List<MatchOptionBean> matchOption) {
                    this.matchOption = matchOption;
                }

                /**
                 * Holds only an itemName string per option. It is a separate type from
                 * MatchDetailTopBean.MatchOptionBean, which carries more fields.
                 */
                public static class MatchOptionBean {

                    private String itemName;

                    public String getItemName() {
                        return itemName;
                    }

                    public void setItemName(String itemName) {
                        this.itemName = itemName;
                    }
                }
            }
        }
    }
}
