/*
 * Holds a message, a code and a list of recommended match entries. Each entry has an int id, a
 * name, two date strings, a list image, a current time string and an int status. Fields use
 * underscore names with matching underscore accessors such as getMatch_name, so callers must use
 * those exact names.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class HomeMatchRecommandBean {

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

    /**
     * One recommended match; every field is set independently through its accessor.
     */
    public static class ResultsBean {

        /**
         * A primitive int id that reads 0 when unset, unlike the String ids of the calendar beans.
         */
        private int id;
        private String match_name;
        private String match_date;
        private String enter_end_date;
        private String list_img;
        /**
         * currentTime travels with each entry next to match_date and enter_end_date, all as
         * strings; the bean does not compare them.
         */
        private String currentTime;
        /**
         * A primitive int that reads 0 when unset; the bean defines no set of status values.
         */
        private int match_status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMatch_name() {
            return match_name;
        }

        public void setMatch_name(String match_name) {
            this.match_name = match_name;
        }

        public String getMatch_date() {
            return match_date;
        }

        public void setMatch_date(String match_date) {
            this.match_date = match_date;
        }

        public String getEnter_end_date() {
            return enter_end_date;
        }

        public void setEnter_end_date(String enter_end_date) {
            this.enter_end_date = enter_end_date;
        }

        public String getList_img() {
            return list_img;
        }

        public void setList_img(String list_img) {
            this.list_img = list_img;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        public int getMatch_status() {
            return match_status;
        }

        public void setMatch_status(int match_status) {
            this.match_status = match_status;
        }
    }
}
