/*
 * Holds one point as a flat object with no msg/code envelope: a name, an image string, a latitude
 * and longitude pair and a completion flag.
 */
package cn.com.belrelin.running.bean;

public class PointListBean {

    private String pointName;
    private String pointImg;
    /**
     * Coordinates are primitive doubles that read 0.0 when unset, which is itself a valid
     * position, so an unset point cannot be told apart from one at latitude 0, longitude 0.
     */
    private double pointLatitude;
    private double pointLongitude;
    /**
     * isComplete is an int, not a boolean, and reads 0 when unset.
     */
    private int isComplete;

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getPointImg() {
        return pointImg;
    }

    public void setPointImg(String pointImg) {
        this.pointImg = pointImg;
    }

    public double getPointLatitude() {
        return pointLatitude;
    }

    public void setPointLatitude(double pointLatitude) {
        this.pointLatitude = pointLatitude;
    }

    public double getPointLongitude() {
        return pointLongitude;
    }

    public void setPointLongitude(double pointLongitude) {
        this.pointLongitude = pointLongitude;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }
}
