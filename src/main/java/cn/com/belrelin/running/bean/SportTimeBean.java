/*
 * Holds a start and an end time as strings, set together by the only constructor; nothing checks
 * their format or that the start comes before the end.
 */
package cn.com.belrelin.running.bean;

public class SportTimeBean {

    private String startTime;
    private String endTime;

    public SportTimeBean(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
