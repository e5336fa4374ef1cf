/*
 * Binds BaseBean's type parameter to ResultsBean, which holds an activity flag, a showTask string
 * and one ListBean. The ListBean carries a task's name, image, description, dates, counts,
 * mileage, run time, cycle, and start and end times. Every value in ListBean is a String, so
 * counts and mileage must be parsed before any arithmetic. Callers reach the task through
 * getResults().getList(), and each step can return null.
 */
package cn.com.belrelin.running.bean;

public class TaskDetailBean extends BaseBean<TaskDetailBean.ResultsBean> {

    public static class ResultsBean {

        /**
         * A primitive boolean, false when never set, so an absent value and an explicit false
         * cannot be told apart.
         */
        private boolean activity;
        private String showTask;
        /**
         * list is typed as one ListBean, not a collection, so callers read its fields directly,
         * with no index or size involved.
         */
        private ListBean list;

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

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public static class ListBean {

            private String taskName;
            private String taskImg;
            private String taskDesc;
            /**
             * startDate and endDate are kept apart from the task time fields below and are also
             * unparsed strings.
             */
            private String startDate;
            private String endDate;
            /**
             * runCount and finishRunCount are Strings, so comparing them needs parsing: as text
             * "10" sorts before "9", while Integer.parseInt compares them correctly. parseInt
             * throws NumberFormatException on null or non-numeric text.
             */
            private String runCount;
            private String finishRunCount;
            /**
             * taskMileage and taskRunTime are Strings with no unit or format fixed here.
             */
            private String taskMileage;
            private String taskRunTime;
            /**
             * taskCycle is a String, and no fixed set of values is checked here.
             */
            private String taskCycle;
            /**
             * Each task boundary is kept in two forms, taskStartTime with taskStartTimeSecond and
             * likewise for the end; they are set separately, so nothing keeps each pair in
             * agreement.
             */
            private String taskStartTime;
            private String taskEndTime;
            private String taskStartTimeSecond;
            private String taskEndTimeSecond;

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

            public String getTaskDesc() {
                return taskDesc;
            }

            public void setTaskDesc(String taskDesc) {
                this.taskDesc = taskDesc;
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

            public String getTaskMileage() {
                return taskMileage;
            }

            public void setTaskMileage(String taskMileage) {
                this.taskMileage = taskMileage;
            }

            public String getTaskRunTime() {
                return taskRunTime;
            }

            public void setTaskRunTime(String taskRunTime) {
                this.taskRunTime = taskRunTime;
            }

            public String getTaskCycle() {
                return taskCycle;
            }

            public void setTaskCycle(String taskCycle) {
                this.taskCycle = taskCycle;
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
        }
    }
}
