/*
 * Holds a response whose results carry a boolean flag, a showTask String and an ArrayList of task
 * entries. Each entry has name, image and show-type Strings, two pairs of start and end times, and
 * two run counts, all as Strings. A caller reads getResults().isActivity() and
 * getResults().getList(); an unset list is null, not empty. No method relates the fields to each
 * other.
 */
package cn.com.belrelin.running.bean;

import java.util.ArrayList;

public class UserBottomInfoBean {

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
         * A primitive boolean read through isActivity, following the JavaBean naming for booleans.
         * It defaults to false when unset.
         */
        private boolean activity;
        /**
         * A String rather than a boolean, so the caller decides which text values mean the task is
         * shown.
         */
        private String showTask;
        /**
         * A concrete ArrayList, returned by the getter without copying.
         */
        private ArrayList<ListBean> list;

        public boolean isActivity() {
            return activity;
        }

        public void setActivity(boolean activity) {
            this.activity = activity;
        }

        public String getShowTask() {
            return showTask;
        }

        public void setShowTask(String showTask) {
            this.showTask = showTask;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        /**
         * One task entry. Every field is a String, so ordering or arithmetic on times and counts
         * needs parsing first.
         */
        public static class ListBean {

            private String id;
            private String taskName;
            private String taskImg;
            private String taskShowType;
            /**
             * Two separate start and end pairs are kept side by side with no check that they
             * agree, or that each start is before its end.
             */
            private String taskStartTime;
            private String taskEndTime;
            private String taskStartTimeSecond;
            private String taskEndTimeSecond;
            /**
             * Both counts are Strings, and nothing enforces that the finished count is no greater
             * than the total count.
             */
            private String runCount;
            private String finishRunCount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public String getTaskImg() {
                return taskImg;
            }

            public void setTaskImg(String taskImg) {
                this.taskImg = taskImg;
            }

            public String getTaskShowType() {
                return taskShowType;
            }

            public void setTaskShowType(String taskShowType) {
                this.taskShowType = taskShowType;
            }

            public String getTaskStartTime() {
                return taskStartTime;
            }

            public void setTaskStartTime(String taskStartTime) {
                this.taskStartTime = taskStartTime;
            }

            public String getTaskEndTime() {
                return taskEndTime;
            }

            public void setTaskEndTime(String taskEndTime) {
                this.taskEndTime = taskEndTime;
            }

            public String getTaskStartTimeSecond() {
                return taskStartTimeSecond;
            }

            public void setTaskStartTimeSecond(String taskStartTimeSecond) {
                this.taskStartTimeSecond = taskStartTimeSecond;
            }

            public String getTaskEndTimeSecond() {
                return taskEndTimeSecond;
            }

            public void setTaskEndTimeSecond(String taskEndTimeSecond) {
                this.taskEndTimeSecond = taskEndTimeSecond;
            }

            public String getRunCount() {
                return runCount;
            }

            public void setRunCount(String runCount) {
                this.runCount = runCount;
            }

            public String getFinishRunCount() {
                return finishRunCount;
            }

            public void setFinishRunCount(String finishRunCount) {
                this.finishRunCount = finishRunCount;
            }
        }
    }
}
