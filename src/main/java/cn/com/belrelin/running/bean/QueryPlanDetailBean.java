/*
 * Models a training plan as a tree of nested records: the top object carries a message, a code and
 * one results record; results holds plan totals and a list of cycles; each cycle holds a list of
 * dated plan entries; each entry holds a list of run info records. Data is reached only through
 * the getters, so a reader calls getResults(), then getTranProgressLst(), getTranWeekPlanLst() and
 * getRunInfoLst() in turn. Every numeric and date value is a String, and every list is null until
 * its setter runs. None of the classes compute, check or copy anything.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class QueryPlanDetailBean {

    private String msg;
    private String code;
    /**
     * The whole plan lives under this one field; if it was never set, getResults returns null and
     * every deeper call must be guarded.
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

    public static class ResultsBean {

        /**
         * Dates and counts here are plain Strings with no format enforced, so any parsing or date
         * comparison is left to the caller, and a blank or null value reaches it unchanged.
         */
        private String systemDate;
        private String planId;
        private String planName;
        private String planSycleStartTime;
        private String planSycleEndTime;
        /**
         * The fact and predict counts and kilometres are four independent fields that nothing here
         * relates; a ratio such as factPlanKm over predictPlanKm, for example "12" over "40"
         * giving 0.3, must be parsed and computed by the caller, which also has to handle a zero
         * or missing divisor.
         */
        private String factPlanNum;
        private String predictPlanNum;
        private String factPlanKm;
        private String predictPlanKm;
        /**
         * Held and returned by reference, so changes made to the returned list are seen by this
         * object.
         */
        private List<TranProgressInfo> tranProgressLst;

        private String totalDays;//总天数

        public String getTotalDays() {
            return totalDays;
        }

        public void setTotalDays(String totalDays) {
            this.totalDays = totalDays;
        }

        public String getSystemDate() {
            return systemDate;
        }

        public void setSystemDate(String systemDate) {
            this.systemDate = systemDate;
        }

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getPlanSycleStartTime() {
            return planSycleStartTime;
        }

        public void setPlanSycleStartTime(String planSycleStartTime) {
            this.planSycleStartTime = planSycleStartTime;
        }

        public String getPlanSycleEndTime() {
            return planSycleEndTime;
        }

        public void setPlanSycleEndTime(String planSycleEndTime) {
            this.planSycleEndTime = planSycleEndTime;
        }

        public String getFactPlanNum() {
            return factPlanNum;
        }

        public void setFactPlanNum(String factPlanNum) {
            this.factPlanNum = factPlanNum;
        }

        public String getPredictPlanNum() {
            return predictPlanNum;
        }

        public void setPredictPlanNum(String predictPlanNum) {
            this.predictPlanNum = predictPlanNum;
        }

        public String getFactPlanKm() {
            return factPlanKm;
        }

        public void setFactPlanKm(String factPlanKm) {
            this.factPlanKm = factPlanKm;
        }

        public String getPredictPlanKm() {
            return predictPlanKm;
        }

        public void setPredictPlanKm(String predictPlanKm) {
            this.predictPlanKm = predictPlanKm;
        }

        public List<TranProgressInfo> getTranProgressLst() {
            return tranProgressLst;
        }

        public void setTranProgressLst(List<TranProgressInfo> tranProgressLst) {
            this.tranProgressLst = tranProgressLst;
        }

        /**
         * One cycle of the plan, bounded by cycleStartDate and cycleEndDate and owning its list of
         * plan entries.
         */
        public static class TranProgressInfo {

            private String cycleNum;
            private String cycleStartDate;
            private String cycleEndDate;
            /**
             * Starts as "1" in every new instance, so a cycle whose weekDay is never set reports
             * "1" rather than null; calling setWeekDay(null) does replace it with null.
             */
            private String weekDay = "1";

            public String getWeekDay() {
                return weekDay;
            }

            public void setWeekDay(String weekDay) {
                this.weekDay = weekDay;
            }

            /**
             * Declared after the weekDay accessors but it behaves like the other fields: it is
             * null until setTranWeekPlanLst runs.
             */
            private List<TranWeekPlanInfo> tranWeekPlanLst;

            public String getCycleNum() {
                return cycleNum;
            }

            public void setCycleNum(String cycleNum) {
                this.cycleNum = cycleNum;
            }

            public String getCycleStartDate() {
                return cycleStartDate;
            }

            public void setCycleStartDate(String cycleStartDate) {
                this.cycleStartDate = cycleStartDate;
            }

            public String getCycleEndDate() {
                return cycleEndDate;
            }

            public void setCycleEndDate(String cycleEndDate) {
                this.cycleEndDate = cycleEndDate;
            }

            public List<TranWeekPlanInfo> getTranWeekPlanLst() {
                return tranWeekPlanLst;
            }

            public void setTranWeekPlanLst(List<TranWeekPlanInfo> tranWeekPlanLst) {
                this.tranWeekPlanLst = tranWeekPlanLst;
            }

            /**
             * One dated entry of a cycle, pairing a planned and an actual distance with two status
             * Strings and a list of run info records.
             */
            public static class TranWeekPlanInfo {

                private String nowDate;
                private String runDate;
                private String planDistance;
                private String actualDistance;
                /**
                 * completionStatus and completeStatus are separate fields with separate accessors;
                 * writing one leaves the other as it was, so a caller must read the one that was
                 * actually filled.
                 */
                private String completionStatus;
                private String completeStatus;
                private List<RunInfo> runInfoLst;

                public String getCompleteStatus() {
                    return completeStatus;
                }

                public void setCompleteStatus(String completeStatus) {
                    this.completeStatus = completeStatus;
                }
                public String getNowDate() {
                    return nowDate;
                }

                public void setNowDate(String nowDate) {
                    this.nowDate = nowDate;
                }

                public String getRunDate() {
                    return runDate;
                }

                public void setRunDate(String runDate) {
                    this.runDate = runDate;
                }

                public String getPlanDistance() {
                    return planDistance;
                }

                public void setPlanDistance(String planDistance) {
                    this.planDistance = planDistance;
                }

                public String getActualDistance() {
                    return actualDistance;
                }

                public void setActualDistance(String actualDistance) {
                    this.actualDistance = actualDistance;
                }

                public String getCompletionStatus() {
                    return completionStatus;
                }

                public void setCompletionStatus(String completionStatus) {
                    this.completionStatus = completionStatus;
                }

                public List<RunInfo> getRunInfoLst() {
                    return runInfoLst;
                }

                public void setRunInfoLst(List<RunInfo> runInfoLst) {
                    this.runInfoLst = runInfoLst;
                }

                /**
                 * The innermost record, with three Strings and no list, so the tree ends here.
                 */
                public static class RunInfo {

                    private String actions;
                    /**
                     * times and repeatTime are stored as unparsed Strings and are null if never
                     * set.
                     */
                    private String times;
                    private String repeatTime;

                    public String getActions() {
                        return actions;
                    }

                    public void setActions(String actions) {
                        this.actions = actions;
                    }

                    public String getTimes() {
                        return times;
                    }

                    public void setTimes(String times) {
                        this.times = times;
                    }

                    public String getRepeatTime() {
                        return repeatTime;
                    }

                    public void setRepeatTime(String repeatTime) {
                        this.repeatTime = repeatTime;
                    }
                }
            }
        }
    }
}
