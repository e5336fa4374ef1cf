/*
 * Holds one chapter list entry with no msg or code wrapper: a String id, an int type, a background
 * held as both an int and a String, and a list of path strings.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class ChapterListBean {

    private String id;
    private int type;
    /**
     * bgImag and bgImageStr are separate fields; setting one leaves the other unchanged.
     */
    private int bgImag;
    private String bgImageStr;
    private List<String> paths;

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

    public int getBgImag() {
        return bgImag;
    }

    public void setBgImag(int bgImag) {
        this.bgImag = bgImag;
    }

    public String getBgImageStr() {
        return bgImageStr;
    }

    public void setBgImageStr(String bgImageStr) {
        this.bgImageStr = bgImageStr;
    }

    public List<String> getPaths() {
        return paths;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }
}
