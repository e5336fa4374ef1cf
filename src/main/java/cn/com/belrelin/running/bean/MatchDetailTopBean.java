/*
 * Holds a msg and code pair and a ResultsBean describing one match. It has name, date, image,
 * province, city and country strings, two int flags isEnter and isCooperationMatch, a raceSignUrl
 * string and a matchOption list. Each MatchOptionBean carries an int id, an item name, a price
 * string and two int flags. Accessors only store and return values, and the list is returned as
 * the same stored reference.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class MatchDetailTopBean {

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

        private String matchName;
        private String matchDate;
        private String detailImg;
        private String matchProvince;
        private String matchCity;
        private String matchCountry;
        /**
         * isEnter and isCooperationMatch are ints, not booleans. No constants here fix which
         * values are allowed, and both read as 0 when never set.
         */
        private int isEnter;
        private int isCooperationMatch;
        /**
         * raceSignUrl is kept as a plain string; nothing here checks that it is present or well
         * formed before a caller uses it.
         */
        private String raceSignUrl;
        private List<MatchOptionBean> matchOption;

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

        public String getDetailImg() {
            return detailImg;
        }

        public void setDetailImg(String detailImg) {
            this.detailImg = detailImg;
        }

        public String getMatchProvince() {
            return matchProvince;
        }

        public void setMatchProvince(String matchProvince) {
            this.matchProvince = matchProvince;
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

        public int getIsEnter() {
            return isEnter;
        }

        public void setIsEnter(int isEnter) {
            this.isEnter = isEnter;
        }

        public int getIsCooperationMatch() {
            return isCooperationMatch;
        }

        public void setIsCooperationMatch(int isCooperationMatch) {
            this.isCooperationMatch = isCooperationMatch;
        }

        public String getRaceSignUrl() {
            return raceSignUrl;
        }

        public void setRaceSignUrl(String raceSignUrl) {
            this.raceSignUrl = raceSignUrl;
        }

        public List<MatchOptionBean> getMatchOption() {
            return matchOption;
        }

        public void setMatchOption(List<MatchOptionBean> matchOption) {
            this.matchOption = matchOption;
        }

        /**
         * This type carries more fields than MatchCalendarDataBean's MatchOptionBean of the same
         * simple name. The two are separate nested types, so an instance of one cannot be passed
         * where the other is expected.
         */
        public static class MatchOptionBean {

            private int id;
            private String itemName;
            /**
             * price is a String, so totals or comparisons need a parse by the caller. For example,
             * Double.parseDouble on "12.50" gives 12.5, while null or non-numeric text throws.
             */
            private String price;
            /**
             * isEnable and isProvideMedicalCert are int flags with no constants in this class; an
             * unset value reads as 0.
             */
            private int isEnable;
            private int isProvideMedicalCert;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getIsEnable() {
                return isEnable;
            }

            public void setIsEnable(int isEnable) {
                this.isEnable = isEnable;
            }

            public int getIsProvideMedicalCert() {
                return isProvideMedicalCert;
            }

            public void setIsProvideMedicalCert(int isProvideMedicalCert) {
                this.isProvideMedicalCert = isProvideMedicalCert;
            }
        }
    }
}
