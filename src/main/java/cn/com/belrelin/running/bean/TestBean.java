/*
 * Holds a list of latitude and longitude pairs under an upper-case field name, RECORDS, whose
 * accessors are getRECORDS and setRECORDS.
 */
package cn.com.belrelin.running.bean;

import java.util.ArrayList;

public class TestBean {

    /**
     * Null until set. The getter returns the same ArrayList instance, not a copy.
     */
    private ArrayList<ResultsBean> RECORDS;

    public ArrayList<ResultsBean> getRECORDS() {
        return RECORDS;
    }

    public void setRECORDS(ArrayList<ResultsBean> RECORDS) {
        this.RECORDS = RECORDS;
    }

    public static class ResultsBean {

        /**
         * Primitive doubles, so a point whose coordinates were never set reads as 0.0 and 0.0, not
         * as missing.
         */
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
