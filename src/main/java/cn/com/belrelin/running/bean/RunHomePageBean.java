/*
 * Carries a msg, a code and one results object with distance figures and accumulated totals. The
 * two distances are doubles, while calorie, days, hours, minutes and seconds are strings, so only
 * the distances can be used in arithmetic without parsing.
 */
package cn.com.belrelin.running.bean;

public class RunHomePageBean {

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
         * kilometres and totalKilometres default to 0.0 when never set; being double, a sum like
         * 0.1 + 0.2 gives 0.30000000000000004, so they need formatting before display.
         */
        private double kilometres;
        private double totalKilometres;
        private String totalCalorie;
        /**
         * Each time part is its own String; nothing here combines them or checks that they are
         * numeric, and Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        private String totalDays;
        private String totalHours;
        private String totalMinute;
        private String totalSeconds;

        public double getKilometres() {
            return kilometres;
        }

        public void setKilometres(double kilometres) {
            this.kilometres = kilometres;
        }

        public double getTotalKilometres() {
            return totalKilometres;
        }

        public void setTotalKilometres(double totalKilometres) {
            this.totalKilometres = totalKilometres;
        }

        public String getTotalCalorie() {
            return totalCalorie;
        }

        public void setTotalCalorie(String totalCalorie) {
            this.totalCalorie = totalCalorie;
        }

        public String getTotalDays() {
            return totalDays;
        }

        public void setTotalDays(String totalDays) {
            this.totalDays = totalDays;
        }

        public String getTotalHours() {
            return totalHours;
        }

        public void setTotalHours(String totalHours) {
            this.totalHours = totalHours;
        }

        public String getTotalMinute() {
            return totalMinute;
        }

        public void setTotalMinute(String totalMinute) {
            this.totalMinute = totalMinute;
        }

        public String getTotalSeconds() {
            return totalSeconds;
        }

        public void setTotalSeconds(String totalSeconds) {
            this.totalSeconds = totalSeconds;
        }
    }
}
