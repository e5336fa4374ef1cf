/*
 * Models a run-history response: a message, a code and one results object. That object holds
 * running totals, two pairs of range strings, three personal-best figures each paired with a run
 * id and a location, and a nested record list of individual runs. The best run ids are longs of
 * the same type as each entry's runid, so a best can be compared directly against entries in the
 * record list. All state is plain mutable fields, read and written through accessors without
 * checks.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class HistoryRunRecordBean {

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

    /**
     * Results object that carries both the aggregate figures and, through recordList, the per-run
     * entries.
     */
    public static class ResultsBean {

        /**
         * Kept as text; the bean neither parses it nor checks its format.
         */
        private String currentDate;
        /**
         * The only total held as a number. This double reads 0.0 when unset, while calories, days
         * and duration below are strings and read null when unset.
         */
        private double totalMileage;
        private String totalCalories;
        private String totalDays;
        private String totalDuration;
        /**
         * topStartTime and topendTime form one pair, and botttomBeginDate and botttomEndDate form
         * another. Each is kept as an unrelated string, so nothing ensures that a start comes
         * before its end.
         */
        private String topStartTime;
        private String topendTime;
        private String botttomBeginDate;
        private String botttomEndDate;
        /**
         * Each best value is a string that goes with the run id and location sharing its prefix.
         * The three groups are set independently, so nothing keeps bestPace, bestPaceRunId and
         * bestPaceLocation consistent with one another.
         */
        private String bestMileage;
        private String bestPace;
        private String bestDuration;
        /**
         * Primitive longs default to 0, so the getter alone cannot tell an unset run id from an id
         * of 0.
         */
        private long bestMileageRunId;
        private long bestPaceRunId;
        private long bestDurationRunId;
        /**
         * Locations for the three bests, matched to the best values and run ids by name prefix.
         */
        private String bestMileageLocation;
        private String bestPaceLocation;
        private String bestDurationLocation;
        /**
         * Null until set. Because it is a wrapper object, reaching the runs takes
         * getRecordList().getList(), with a null check at each step.
         */
        private RecordListBean recordList;

        public String getCurrentDate() {
            return currentDate;
        }

        public void setCurrentDate(String currentDate) {
            this.currentDate = currentDate;
        }

        public double getTotalMileage() {
            return totalMileage;
        }

        public void setTotalMileage(double totalMileage) {
            this.totalMileage = totalMileage;
        }

        public String getTotalCalories() {
            return totalCalories;
        }

        public void setTotalCalories(String totalCalories) {
            this.totalCalories = totalCalories;
        }

        public String getTotalDays() {
            return totalDays;
        }

        public void setTotalDays(String totalDays) {
            this.totalDays = totalDays;
        }

        public String getTotalDuration() {
            return totalDuration;
        }

        public void setTotalDuration(String totalDuration) {
            this.totalDuration = totalDuration;
        }

        public String getTopStartTime() {
            return topStartTime;
        }

        public void setTopStartTime(String topStartTime) {
            this.topStartTime = topStartTime;
        }

        public String getTopendTime() {
            return topendTime;
        }

        public void setTopendTime(String topendTime) {
            this.topendTime = topendTime;
        }

        public String getBotttomBeginDate() {
            return botttomBeginDate;
        }

        public void setBotttomBeginDate(String botttomBeginDate) {
            this.botttomBeginDate = botttomBeginDate;
        }

        public String getBotttomEndDate() {
            return botttomEndDate;
        }

        public void setBotttomEndDate(String botttomEndDate) {
            this.botttomEndDate = botttomEndDate;
        }

        public String getBestMileage() {
            return bestMileage;
        }

        public void setBestMileage(String bestMileage) {
            this.bestMileage = bestMileage;
        }

        public String getBestPace() {
            return bestPace;
        }

        public void setBestPace(String bestPace) {
            this.bestPace = bestPace;
        }

        public String getBestDuration() {
            return bestDuration;
        }

        public void setBestDuration(String bestDuration) {
            this.bestDuration = bestDuration;
        }

        public long getBestMileageRunId() {
            return bestMileageRunId;
        }

        public void setBestMileageRunId(long bestMileageRunId) {
            this.bestMileageRunId = bestMileageRunId;
        }

        public long getBestPaceRunId() {
            return bestPaceRunId;
        }

        public void setBestPaceRunId(long bestPaceRunId) {
            this.bestPaceRunId = bestPaceRunId;
        }

        public long getBestDurationRunId() {
            return bestDurationRunId;
        }

        public void setBestDurationRunId(long bestDurationRunId) {
            this.bestDurationRunId = bestDurationRunId;
        }

        public String getBestMileageLocation() {
            return bestMileageLocation;
        }

        public void setBestMileageLocation(String bestMileageLocation) {
            this.bestMileageLocation = bestMileageLocation;
        }

        public String getBestPaceLocation() {
            return bestPaceLocation;
        }

        public void setBestPaceLocation(String bestPaceLocation) {
            this.bestPaceLocation = bestPaceLocation;
        }

        public String getBestDurationLocation() {
            return bestDurationLocation;
        }

        public void setBestDurationLocation(String bestDurationLocation) {
            this.bestDurationLocation = bestDurationLocation;
        }

        /**
         * Returns null when the results were built without a record list.
         */
        public RecordListBean getRecordList() {
            return recordList;
        }

        public void setRecordList(RecordListBean recordList) {
            this.recordList = recordList;
        }

        /**
         * An extra level between the results and the runs that holds nothing but the list.
         */
        public static class RecordListBean {

            /**
             * Returned as stored, not copied, so edits through the getter change this bean's data.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One run entry in the history list.
             */
            public static class ListBean {

                /**
                 * Primitive int that reads 0 when unset; the bean attaches no meaning to its
                 * values.
                 */
                private int type;
                /**
                 * A long id of the same type as the best run ids above, so an entry can be matched
                 * to a best with ==, for example bestPaceRunId == entry.getRunid().
                 */
                private long runid;
                /**
                 * runStatus and isErrData are strings, not booleans or enums, so callers compare
                 * text, and an absent value is null.
                 */
                private String runStatus;
                private String location;
                private String isErrData;
                /**
                 * Kept as a string while runid is a long, so the two ids cannot be compared
                 * without conversion.
                 */
                private String collegesRunTaskId;
                /**
                 * Duration, pace, mileage and start time are all strings. totalMileage on the
                 * results is a double, so summing entries to check it against that total needs
                 * each mileage parsed.
                 */
                private String duration;
                private String totalPace;
                private String mileage;
                private String startTime;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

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

                public String getLocation() {
                    return location;
                }

                public void setLocation(String location) {
                    this.location = location;
                }

                public String getIsErrData() {
                    return isErrData;
                }

                public void setIsErrData(String isErrData) {
                    this.isErrData = isErrData;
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
            }
        }
    }
}
