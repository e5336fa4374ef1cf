/*
 * Holds one pace entry as strings: a seconds value, display text, a point and two flag fields. It
 * has no logic beyond storing and returning them, so any format or flag values are up to the
 * caller.
 */
package cn.com.belrelin.running.bean;

public class StagePace {
    private String paceSec;
    private String paceStr;
    private String point;
    private String isErrdata;//是否是异常值
    private String isComplete;//是否是完整公里

    /**
     * Fills all five fields, the only way to set isErrdata at construction.
     */
    public StagePace(String paceSec, String paceStr, String point, String isErrdata, String isComplete) {
        this.paceSec = paceSec;
        this.paceStr = paceStr;
        this.point = point;
        this.isErrdata = isErrdata;
        this.isComplete = isComplete;
    }

    /**
     * Leaves isErrdata null, so getIsErrdata returns null for entries built this way unless
     * setIsErrdata is called later.
     */
    public StagePace(String paceSec, String paceStr, String point,String isComplete) {
        this.paceSec = paceSec;
        this.paceStr = paceStr;
        this.point = point;
        this.isComplete = isComplete;
    }

    public String getPaceSec() {
        return paceSec;
    }

    public void setPaceSec(String paceSec) {
        this.paceSec = paceSec;
    }

    public String getPaceStr() {
        return paceStr;
    }

    public void setPaceStr(String paceStr) {
        this.paceStr = paceStr;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getIsErrdata() {
        return isErrdata;
    }

    public void setIsErrdata(String isErrdata) {
        this.isErrdata = isErrdata;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(String isComplete) {
        this.isComplete = isComplete;
    }
}
