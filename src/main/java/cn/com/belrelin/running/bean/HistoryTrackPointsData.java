/*
 * Holds one run's detail: a message, a code and a results object. That object has the runner's
 * name and image, summary strings for calories, mileage, duration, pace and status, and two track
 * lists. The summary values are strings, while entries of trackInfoLst carry numeric latitude and
 * longitude, a long time value and a string speed. Nothing ties trackPointSize to the length of
 * either list, and each field is set on its own through accessors.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class HistoryTrackPointsData {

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
         * userName and nickImg identify the runner; both are plain strings that stay null until
         * set.
         */
        private String userName;
        private String nickImg;
        private String calories;
        /**
         * isPass and isErrData are strings, so an unset value is null rather than false.
         */
        private String isPass;
        private String mileage;
        private String duration;
        private String pace;
        private String isErrData;
        private String startTime;
        private String runStatus;
        /**
         * Text, not an int. The bean never compares it with the sizes of pointList or
         * trackInfoLst, so the list sizes are the only counts the bean actually holds.
         */
        private String trackPointSize;
        /**
         * A single string, not a list; the bean does not split it into individual paces.
         */
        private String stagePaces;
        /**
         * Null until set, and returned as the stored instance rather than a copy.
         */
        private List<PointListBean> pointList;
        /**
         * Second track list with its own element type; its length is independent of pointList.
         */
        private List<TrackInfoLstBean> trackInfoLst;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getNickImg() {
            return nickImg;
        }

        public void setNickImg(String nickImg) {
            this.nickImg = nickImg;
        }

        public String getCalories() {
            return calories;
        }

        public void setCalories(String calories) {
            this.calories = calories;
        }

        public String getIsPass() {
            return isPass;
        }

        public void setIsPass(String isPass) {
            this.isPass = isPass;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getPace() {
            return pace;
        }

        public void setPace(String pace) {
            this.pace = pace;
        }

        public String getIsErrData() {
            return isErrData;
        }

        public void setIsErrData(String isErrData) {
            this.isErrData = isErrData;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getRunStatus() {
            return runStatus;
        }

        public void setRunStatus(String runStatus) {
            this.runStatus = runStatus;
        }

        public String getTrackPointSize() {
            return trackPointSize;
        }

        public void setTrackPointSize(String trackPointSize) {
            this.trackPointSize = trackPointSize;
        }

        public String getStagePaces() {
            return stagePaces;
        }

        public void setStagePaces(String stagePaces) {
            this.stagePaces = stagePaces;
        }

        public List<PointListBean> getPointList() {
            return pointList;
        }

        public void setPointList(List<PointListBean> pointList) {
            this.pointList = pointList;
        }

        public List<TrackInfoLstBean> getTrackInfoLst() {
            return trackInfoLst;
        }

        public void setTrackInfoLst(List<TrackInfoLstBean> trackInfoLst) {
            this.trackInfoLst = trackInfoLst;
        }

        /**
         * One located sample on the track.
         */
        public static class TrackInfoLstBean {

            /**
             * Doubles that read 0.0 when unset. Because 0.0 is also a real coordinate, a zero pair
             * cannot be told apart from missing data by value alone.
             */
            private double latitude;
            private double longitude;
            /**
             * A long time value; the bean fixes no unit or epoch for it.
             */
            private long locateTimeLong;
            /**
             * Speed is text while the coordinates are numbers, so using it in a calculation
             * requires parsing.
             */
            private String speed;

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

            public long getLocateTimeLong() {
                return locateTimeLong;
            }

            public void setLocateTimeLong(long locateTimeLong) {
                this.locateTimeLong = locateTimeLong;
            }

            public String getSpeed() {
                return speed;
            }

            public void setSpeed(String speed) {
                this.speed = speed;
            }
        }
    }
}
