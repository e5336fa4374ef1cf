/*
 * Pairs a title with a desc string. Both are given to the constructor and can be replaced later
 * through the setters, with no check on either.
 */
package cn.com.belrelin.running.bean;

public class MatchDetailBottomInfo {

    private String title;
    private String desc;

    public MatchDetailBottomInfo(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
