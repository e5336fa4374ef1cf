/*
 * Holds a track response: the msg/code envelope around a ResultsBean carrying a distance, a pass
 * flag and a list of point strings, all stored and returned as given.
 */
package cn.com.belrelin.running.bean;

import java.util.ArrayList;

public class NewTrackBean {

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
         * A second code field inside results, separate from the envelope's code; setting one
         * leaves the other unchanged.
         */
        private String code;
        /**
         * A primitive double, so it reads 0.0 when never set rather than null.
         */
        private double distance;
        private String isPass;
        /**
         * Declared as ArrayList rather than List, so setPoints accepts only an ArrayList or null,
         * and the reference is kept as given, not copied.
         */
        private ArrayList<String> points;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getIsPass() {
            return isPass;
        }

        public void setIsPass(String isPass) {
            this.isPass = isPass;
        }

        public ArrayList<String> getPoints() {
            return points;
        }

        public void setPoints(ArrayList<String> points) {
            this.points = points;
        }
    }
}
