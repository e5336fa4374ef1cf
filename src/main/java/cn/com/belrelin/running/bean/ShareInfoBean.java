/*
 * Binds BaseBean's type parameter to ResultsBean, which holds five share strings: title, content,
 * path, icon URL and mini path.
 */
package cn.com.belrelin.running.bean;

public class ShareInfoBean extends BaseBean<ShareInfoBean.ResultsBean> {

    /**
     * Every field is a String with no format check, so an empty or malformed sharePath or
     * shareIconUrl passes through unchanged to whatever reads it.
     */
    public static class ResultsBean {

        private String shareTitle;
        private String shareContent;
        private String sharePath;
        private String shareIconUrl;
        /**
         * shareMiniPath is stored apart from sharePath; neither is derived from the other.
         */
        private String shareMiniPath;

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

        public String getShareMiniPath() {
            return shareMiniPath;
        }

        public void setShareMiniPath(String shareMiniPath) {
            this.shareMiniPath = shareMiniPath;
        }
    }
}
