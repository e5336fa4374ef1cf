/*
 * Holds one response for a run-score query. The top level is a msg and code pair plus a results
 * object. Results carry three summary counts and a nested record wrapper, which holds the per-run
 * list. Each class is a plain holder: setters store values as given, and getters return them
 * unchanged, with no checks or conversion. A caller walks results, then allRunRecordList, then
 * list to reach the individual runs, checking for null at each level because an unset reference
 * stays null.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class TaskScoreRecordBean {

    private String msg;
    private String code;
    /**
     * Null until setResults is called, so getResults().getAllRunRecordList() throws a
     * NullPointerException on an instance that was never filled.
     */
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

    /**
     * Summary block for the whole query, alongside the wrapped list of individual runs.
     */
    public static class ResultsBean {

        /**
         * The count, pass count and mileage are all Strings, so any arithmetic or comparison needs
         * the caller to parse them first and to handle a null or non-numeric value.
         */
        private String allRunTaskDataNum;
        private String runRecordListPassNum;
        private String allMileage;
        /**
         * The list sits one level deeper than the summary fields: a caller reads
         * getAllRunRecordList().getList(), not a list on ResultsBean itself.
         */
        private RecordBean allRunRecordList;

        public String getAllRunTaskDataNum() {
            return allRunTaskDataNum;
        }

        public void setAllRunTaskDataNum(String allRunTaskDataNum) {
            this.allRunTaskDataNum = allRunTaskDataNum;
        }

        public String getRunRecordListPassNum() {
            return runRecordListPassNum;
        }

        public void setRunRecordListPassNum(String runRecordListPassNum) {
            this.runRecordListPassNum = runRecordListPassNum;
        }

        public String getAllMileage() {
            return allMileage;
        }

        public void setAllMileage(String allMileage) {
            this.allMileage = allMileage;
        }

        public RecordBean getAllRunRecordList() {
            return allRunRecordList;
        }

        public void setAllRunRecordList(RecordBean allRunRecordList) {
            this.allRunRecordList = allRunRecordList;
        }

        public static class RecordBean {

            /**
             * Returned as the same reference that was set, so changes a caller makes to the
             * returned list are seen by every other holder of this bean.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One run entry. Only runid is numeric; every other field is kept as the String it was
             * given.
             */
            public static class ListBean {

                /**
                 * A primitive long, so an entry whose id was never set reads as 0 rather than
                 * null. A caller cannot tell "unset" apart from an id of zero.
                 */
                private long runid;
                private String runStatus;
                /**
                 * Kept as a String rather than a boolean, so a caller must compare it against the
                 * expected text itself; nothing here limits which values it may hold.
                 */
                private String isPass;
                private String isErrData;
                private String location;
                private String collegesRunTaskId;
                /**
                 * Duration, the pace values, mileage and start time are all unparsed Strings. The
                 * class does no unit or format handling, so any formatting or math is up to the
                 * reader.
                 */
                private String duration;
                private String totalPace;
                private String mileage;
                private String startTime;
                private String stagePace;

                public long getRunid() {
                    return runid;
                }

                public void setRunid(long runid) {
                    this.runid = runid;
                }

                public String getRunStatus() {
                    return runStatus;
                }

                public void setRunStatus(String runStatus) {
                    this.runStatus = runStatus;
                }

                public String getIsPass() {
                    return isPass;
                }

                public void setIsPass(String isPass) {
                    this.isPass = isPass;
                }

                public String getIsErrData() {
                    return isErrData;
                }

                public void setIsErrData(String isErrData) {
                    this.isErrData = isErrData;
                }

                public String getLocation() {
                    return location;
                }

                public void setLocation(String location) {
                    this.location = location;
                }

                public String getCollegesRunTaskId() {
                    return collegesRunTaskId;
                }

                public void setCollegesRunTaskId(String collegesRunTaskId) {
                    this.collegesRunTaskId = collegesRunTaskId;
                }

                public String getDuration() {
                    return duration;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }

                public String getTotalPace() {
                    return totalPace;
                }

                public void setTotalPace(String totalPace) {
                    this.totalPace = totalPace;
                }

                public String getMileage() {
                    return mileage;
                }

                public void setMileage(String mileage) {
                    this.mileage = mileage;
                }

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                public String getStagePace() {
                    return stagePace;
                }

                public void setStagePace(String stagePace) {
                    this.stagePace = stagePace;
                }
            }
        }
    }
}
