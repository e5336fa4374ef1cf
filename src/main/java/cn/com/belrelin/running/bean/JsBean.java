/*
 * Bundles four share strings (title, content, path and icon URL) with plain getters and setters.
 * Nothing is checked, so any of them may be null or empty.
 */
package cn.com.belrelin.running.bean;

public class JsBean {

    private String shareTitle;
    private String shareContent;
    /**
     * sharePath and shareIconUrl are stored as given; no format check happens here.
     */
    private String sharePath;
    private String shareIconUrl;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getSharePath() {
        return sharePath;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }
}
