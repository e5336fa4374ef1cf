/*
 * Groups certificates by year: results is a list of year sections, each holding DataBean entries
 * with an id, a match name, an image address and a status text.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class CertDataBean {

    private String msg;
    private String code;
    private List<ResultsBean> results;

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

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {

        /**
         * The year is kept as text; sorting sections as Strings works only while every year has
         * the same number of digits.
         */
        private String year;
        private List<DataBean> data;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * An int, so an unset id reads 0.
             */
            private int id;
            private String matchName;
            /**
             * Unlike ChapterCertBean.certImg, which ViewBannerCertAdapter cleans before loading,
             * nothing here alters this value.
             */
            private String certImg;
            /**
             * Free text rather than an enum, so any value can be set.
             */
            private String certStatus;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMatchName() {
                return matchName;
            }

            public void setMatchName(String matchName) {
                this.matchName = matchName;
            }

            public String getCertImg() {
                return certImg;
            }

            public void setCertImg(String certImg) {
                this.certImg = certImg;
            }

            public String getCertStatus() {
                return certStatus;
            }

            public void setCertStatus(String certStatus) {
                this.certStatus = certStatus;
            }
        }
    }
}
