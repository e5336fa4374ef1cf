/*
 * Holds a display string for a month beside its int month and year, all given to the constructor.
 * Nothing ties monthStr to the numbers or checks month against a range such as 1 to 12 or 0 to 11,
 * so callers must keep them consistent.
 */
package cn.com.belrelin.running.bean;

public class MonthDataBean {

    private String monthStr;
    private int month;
    private int year;

    public MonthDataBean(String monthStr, int month, int year) {
        this.monthStr = monthStr;
        this.month = month;
        this.year = year;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
