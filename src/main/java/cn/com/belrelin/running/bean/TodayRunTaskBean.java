/*
 * Holds a response with a msg and code pair and a results object. The results combine one task
 * description with a list of points, each with coordinates and a completion flag. Task limits are
 * kept as numeric primitives here, unlike the String counts in sibling beans, so they read as 0
 * when unset instead of null. A caller reaches the task through getResults().getCollegeRunTask()
 * and the points through getResults().getPointList(), and either may be null.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class TodayRunTaskBean {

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
         * A single task object, not a list. It is null until set.
         */
        private CollegeRunTaskBean collegeRunTask;
        /**
         * Null until set. The getter returns the same list instance it holds.
         */
        private List<PointListBean> pointList;

        public CollegeRunTaskBean getCollegeRunTask() {
            return collegeRunTask;
        }

        public void setCollegeRunTask(CollegeRunTaskBean collegeRunTask) {
            this.collegeRunTask = collegeRunTask;
        }

        public List<PointListBean> getPointList() {
            return pointList;
        }

        public void setPointList(List<PointListBean> pointList) {
            this.pointList = pointList;
        }

        /**
         * The task's target mileage, run time and count are typed numerically, while its id and
         * end time stay Strings.
         */
        public static class CollegeRunTaskBean {

            private String id;
            /**
             * A float, so fractional targets are kept but with float precision. For example, 2.1f
             * is not exactly 2.1, so comparisons against a double can differ slightly.
             */
            private float taskMileage;
            /**
             * Both ints default to 0 when unset. The unit of taskRunTime is not fixed by this
             * class.
             */
            private int taskRunTime;
            private int clockCount;
            /**
             * Left as a String. Any time comparison requires the caller to parse it.
             */
            private String taskEndTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public float getTaskMileage() {
                return taskMileage;
            }

            public void setTaskMileage(float taskMileage) {
                this.taskMileage = taskMileage;
            }

            public int getTaskRunTime() {
                return taskRunTime;
            }

            public void setTaskRunTime(int taskRunTime) {
                this.taskRunTime = taskRunTime;
            }

            public int getClockCount() {
                return clockCount;
            }

            public void setClockCount(int clockCount) {
                this.clockCount = clockCount;
            }

            public String getTaskEndTime() {
                return taskEndTime;
            }

            public void setTaskEndTime(String taskEndTime) {
                this.taskEndTime = taskEndTime;
            }
        }

        /**
         * One point in the task. Text fields are Strings, coordinates are doubles, and the
         * completion state is an int.
         */
        public static class PointListBean {

            private String id;
            private String pointName;
            private String pointDesc;
            private String pointImg;
            /**
             * Unset coordinates read as 0.0, a real position, so a caller should not treat 0.0 as
             * meaning absent.
             */
            private double pointLatitude;
            private double pointLongitude;
            /**
             * An int rather than a boolean, so it can hold any integer; the class places no limit
             * on which values count as complete.
             */
            private int isComplete;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPointName() {
                return pointName;
            }

            public void setPointName(String pointName) {
                this.pointName = pointName;
            }

            public String getPointDesc() {
                return pointDesc;
            }

            public void setPointDesc(String pointDesc) {
                this.pointDesc = pointDesc;
            }

            public String getPointImg() {
                return pointImg;
            }

            public void setPointImg(String pointImg) {
                this.pointImg = pointImg;
            }

            public double getPointLatitude() {
                return pointLatitude;
            }

            public void setPointLatitude(double pointLatitude) {
                this.pointLatitude = pointLatitude;
            }

            public double getPointLongitude() {
                return pointLongitude;
            }

            public void setPointLongitude(double pointLongitude) {
                this.pointLongitude = pointLongitude;
            }

            public int getIsComplete() {
                return isComplete;
            }

            public void setIsComplete(int isComplete) {
                this.isComplete = isComplete;
            }
        }
    }
}
