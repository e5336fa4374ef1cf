/*
 * Models a calendar response: a message, a code and a list of day results. Each day holds two date
 * strings, an active flag, one plan object with a completion status and its task list, a list of
 * activities and a list of run tasks. A caller walks from results into a day's planData,
 * activityDatas or runTaskList. Every nested level is a plain mutable holder whose lists and
 * objects stay null until set.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class HomeCalendarBean {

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
     * One calendar day; activities and run tasks hang off it as lists, while the plan is a single
     * object.
     */
    public static class ResultsBean {

        /**
         * date and currentDate are separate strings; the bean does not compare them or derive one
         * from the other.
         */
        private String date;
        private String currentDate;
        /**
         * Primitive boolean, so a day whose flag was never set reads false rather than null.
         */
        private boolean active;
        /**
         * One plan per day, unlike activities and run tasks, which are lists. Reaching its tasks
         * takes getPlanData().getTaskList(), with null checks at both steps.
         */
        private PlanDataBean planData;
        /**
         * Null until set. Returned as stored, so adding to it through the getter changes the day.
         */
        private List<ActivityDatasBean> activityDatas;
        private List<RunTaskListBean> runTaskList;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getCurrentDate() {
            return currentDate;
        }

        public void setCurrentDate(String currentDate) {
            this.currentDate = currentDate;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public PlanDataBean getPlanData() {
            return planData;
        }

        public void setPlanData(PlanDataBean planData) {
            this.planData = planData;
        }

        public List<ActivityDatasBean> getActivityDatas() {
            return activityDatas;
        }

        public void setActivityDatas(List<ActivityDatasBean> activityDatas) {
            this.activityDatas = activityDatas;
        }

        public List<RunTaskListBean> getRunTaskList() {
            return runTaskList;
        }

        public void setRunTaskList(List<RunTaskListBean> runTaskList) {
            this.runTaskList = runTaskList;
        }

        /**
         * The plan for a day: a status string plus the tasks under it.
         */
        public static class PlanDataBean {

            /**
             * A string status; the bean does not compute it from the tasks.
             */
            private String completeStatus;
            private List<TaskListBean> taskList;

            public String getCompleteStatus() {
                return completeStatus;
            }

            public void setCompleteStatus(String completeStatus) {
                this.completeStatus = completeStatus;
            }

            public List<TaskListBean> getTaskList() {
                return taskList;
            }

            public void setTaskList(List<TaskListBean> taskList) {
                this.taskList = taskList;
            }

            /**
             * A task shown by name alongside a time string.
             */
            public static class TaskListBean {

                private String showName;
                /**
                 * The time is kept as text, with no parsed form.
                 */
                private String time;

                public String getShowName() {
                    return showName;
                }

                public void setShowName(String showName) {
                    this.showName = showName;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }
        }

        /**
         * One activity on the day.
         */
        public static class ActivityDatasBean {

            /**
             * The id is a String here, whereas HomeMatchRecommandBean uses an int id.
             */
            private String id;
            private String headImg;
            private String activityName;
            /**
             * Begin and end times are separate strings; nothing checks that the begin precedes the
             * end.
             */
            private String activityBeginTime;
            private String activityEndTime;
            /**
             * Kept as a String, so an unset value is null.
             */
            private String qianDao;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getActivityName() {
                return activityName;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public String getActivityBeginTime() {
                return activityBeginTime;
            }

            public void setActivityBeginTime(String activityBeginTime) {
                this.activityBeginTime = activityBeginTime;
            }

            public String getActivityEndTime() {
                return activityEndTime;
            }

            public void setActivityEndTime(String activityEndTime) {
                this.activityEndTime = activityEndTime;
            }

            public String getQianDao() {
                return qianDao;
            }

            public void setQianDao(String qianDao) {
                this.qianDao = qianDao;
            }
        }

        /**
         * A run task with its own id, image, name and dates.
         */
        public static class RunTaskListBean {

            private String id;
            private String taskImg;
            private String taskName;
            /**
             * taskStartTime and the startDate/endDate pair are three independent strings; the bean
             * keeps no link between them.
             */
            private String taskStartTime;
            private String startDate;
            private String endDate;
            /**
             * A text value; the bean assigns no meaning to its possible contents.
             */
            private String taskShowType;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTaskImg() {
                return taskImg;
            }

            public void setTaskImg(String taskImg) {
                this.taskImg = taskImg;
            }

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public String getTaskStartTime() {
                return taskStartTime;
            }

            public void setTaskStartTime(String taskStartTime) {
                this.taskStartTime = taskStartTime;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getTaskShowType() {
                return taskShowType;
            }

            public void setTaskShowType(String taskShowType) {
                this.taskShowType = taskShowType;
            }
        }
    }
}
