/*
 * Holds one position sample as latitude, longitude and time strings, all set together through the
 * single constructor. Coordinates stay as text, so numeric use requires parsing by the caller, and
 * no range check happens here.
 */
package cn.com.belrelin.running.bean;

public class LocationBean {

    private String latitude;
    private String longitude;
    private String time;

    public LocationBean(String latitude, String longitude, String time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
