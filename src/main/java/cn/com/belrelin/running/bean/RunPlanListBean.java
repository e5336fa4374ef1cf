/*
 * A flat record of one plan: an id, an int type, an image string, name, desc, four date strings
 * and a status string, exposed through getter and setter pairs. It has no nested types and, unlike
 * the response beans nearby, no msg or code fields.
 */
package cn.com.belrelin.running.bean;

public class RunPlanListBean {

    private String id;
    /**
     * type is the only primitive field, so it reads 0 when never set, while the String fields read
     * null.
     */
    private int type;
    private String headImg;
    private String name;
    private String desc;
    /**
     * The four date strings are stored as given; nothing compares beginDate with endDate or parses
     * any of them.
     */
    private String date;
    private String currentDate;
    private String beginDate;
    private String endDate;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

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

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
