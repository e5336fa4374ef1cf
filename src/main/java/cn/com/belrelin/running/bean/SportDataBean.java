/*
 * Holds the figures of one run as mutable fields: identifiers, totals for mileage, duration,
 * calories and pace, status and pause values, and optionally start and end times, a list of
 * SportTimeBean records and a list of track Point objects from the map track library. Three
 * constructors fill overlapping subsets of fields and leave the rest null, so which getters return
 * values depends on which constructor built the object. Most figures are strings, so callers parse
 * them, and nothing here checks their format.
 */
package cn.com.belrelin.running.bean;

import com.amap.api.track.query.entity.Point;

import java.util.List;

public class SportDataBean {
    private String id;
    private String userId;
    private String serverId;
    private String terminalId;
    private String totalMileage;
    private String totalDuration;
    private String totalCalories;
    private String totalPace;
    private String runStatus;
    private String pauseTime;
    private String pauseStartTime;
    private String trId;
    /**
     * totalTimeBySec and totalPaceBySec sit beside totalDuration and totalPace; each field is set
     * separately and nothing keeps a pair in step.
     */
    private String totalTimeBySec;
    private String totalPaceBySec;
    /**
     * Kept as a string and not tied to allTrackPointsList, so it can differ from that list's size.
     */
    private String trackPointSize;
    /**
     * A single string; nothing in this class splits it or turns it into StagePace objects.
     */
    private String stagePaces;
    /**
     * startTime, endTime and singStartTime are boxed Long, so they can be null, and unboxing a
     * null into a long throws NullPointerException.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Set only by the longest constructor or its setter; the reference is stored, not copied.
     */
    private List<SportTimeBean> historyListRecord;
    private List<Point> allTrackPointsList;//轨迹点的集合
    /**
     * Independent of startTime; no constructor or setter derives one from the other.
     */
    private Long singStartTime;

    /**
     * Sets the sixteen string fields and leaves startTime, endTime, historyListRecord,
     * allTrackPointsList and singStartTime null.
     */
    public SportDataBean(String id, String userId, String serverId, String terminalId, String totalMileage, String totalDuration, String totalCalories, String totalPace, String runStatus, String pauseTime, String pauseStartTime, String trId, String totalTimeBySec, String totalPaceBySec, String trackPointSize, String stagePaces) {
        this.id = id;
        this.userId = userId;
        this.serverId = serverId;
        this.terminalId = terminalId;
        this.totalMileage = totalMileage;
        this.totalDuration = totalDuration;
        this.totalCalories = totalCalories;
        this.totalPace = totalPace;
        this.runStatus = runStatus;
        this.pauseTime = pauseTime;
        this.pauseStartTime = pauseStartTime;
        this.trId = trId;
        this.totalTimeBySec = totalTimeBySec;
        this.totalPaceBySec = totalPaceBySec;
        this.trackPointSize = trackPointSize;
        this.stagePaces = stagePaces;
    }
    /**
     * The parameter names differ from the fields: dataStartTime goes into startTime and
     * currentDataTime goes into endTime. Swapping the two arguments silently swaps the fields,
     * because both are Long.
     */
    public SportDataBean(String id, String userId, String serverId, String terminalId, String totalMileage, String totalDuration, String totalCalories, String totalPace, String runStatus, String pauseTime, String pauseStartTime, String trId, String totalTimeBySec, String totalPaceBySec, String trackPointSize, String stagePaces, Long dataStartTime, Long currentDataTime, List<SportTimeBean> historyListRecord, List<Point> allTrackPointsList,Long singStartTime) {
        this.id = id;
        this.userId = userId;
        this.serverId = serverId;
        this.terminalId = terminalId;
        this.totalMileage = totalMileage;
        this.totalDuration = totalDuration;
        this.totalCalories = totalCalories;
        this.totalPace = totalPace;
        this.runStatus = runStatus;
        this.pauseTime = pauseTime;
        this.pauseStartTime = pauseStartTime;
        this.trId = trId;
        this.totalTimeBySec = totalTimeBySec;
        this.totalPaceBySec = totalPaceBySec;
        this.trackPointSize = trackPointSize;
        this.stagePaces = stagePaces;
        this.startTime = dataStartTime;
        this.endTime = currentDataTime;
        this.historyListRecord = historyListRecord;
        this.allTrackPointsList = allTrackPointsList;
        this.singStartTime = singStartTime;
    }
    /**
     * Takes fourteen strings, the sixteen of the first constructor minus trackPointSize and
     * stagePaces. Those two stay null, along with every timing and list field.
     */
    public SportDataBean(String id, String userId, String serverId, String terminalId, String totalMileage, String totalDuration, String totalCalories, String totalPace, String runStatus, String pauseTime, String pauseStartTime, String trId, String totalTimeBySec, String totalPaceBySec) {
        this.id = id;
        this.userId = userId;
        this.serverId = serverId;
        this.terminalId = terminalId;
        this.totalMileage = totalMileage;
        this.totalDuration = totalDuration;
        this.totalCalories = totalCalories;
        this.totalPace = totalPace;
        this.runStatus = runStatus;
        this.pauseTime = pauseTime;
        this.pauseStartTime = pauseStartTime;
        this.trId = trId;
        this.totalTimeBySec = totalTimeBySec;
        this.totalPaceBySec = totalPaceBySec;
    }

    public Long getSingStartTime() {
        return singStartTime;
    }

    public void setSingStartTime(Long singStartTime) {
        this.singStartTime = singStartTime;
    }

    public String getTrackPointSize() {
        return trackPointSize;
    }

    public void setTrackPointSize(String trackPointSize) {
        this.trackPointSize = trackPointSize;
    }

    public String getTotalPaceBySec() {
        return totalPaceBySec;
    }

    public void setTotalPaceBySec(String totalPaceBySec) {
        this.totalPaceBySec = totalPaceBySec;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getTotalMileage() {
            return totalMileage;
        }

        public void setTotalMileage(String totalMileage) {
            this.totalMileage = totalMileage;
        }

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public String getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(String totalCalories) {
        this.totalCalories = totalCalories;
    }

    public String getTotalPace() {
        return totalPace;
    }

    public void setTotalPace(String totalPace) {
        this.totalPace = totalPace;
    }

    public String getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(String runStatus) {
        this.runStatus = runStatus;
    }

    public String getPauseTime() {
        return pauseTime;
    }

    public void setPauseTime(String pauseTime) {
        this.pauseTime = pauseTime;
    }

    public String getPauseStartTime() {
        return pauseStartTime;
    }

    public void setPauseStartTime(String pauseStartTime) {
        this.pauseStartTime = pauseStartTime;
    }

    public String getTrId() {
        return trId;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    public String getTotalTimeBySec() {
        return totalTimeBySec;
    }

    public void setTotalTimeBySec(String totalTimeBySec) {
        this.totalTimeBySec = totalTimeBySec;
    }

    public String getStagePaces() {
        return stagePaces;
    }

    public void setStagePaces(String stagePaces) {
        this.stagePaces = stagePaces;
    }

    public List<SportTimeBean> getHistoryListRecord() {
        return historyListRecord;
    }

    public void setHistoryListRecord(List<SportTimeBean> historyListRecord) {
        this.historyListRecord = historyListRecord;
    }

    public List<Point> getAllTrackPointsList() {
        return allTrackPointsList;
    }

    /**
     * Stores the caller's list itself, so points added to it later also appear through
     * getAllTrackPointsList.
     */
    public void setAllTrackPointsList(List<Point> allTrackPointsList) {
        this.allTrackPointsList = allTrackPointsList;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
}
