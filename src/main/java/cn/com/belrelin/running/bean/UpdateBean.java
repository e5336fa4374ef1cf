/*
 * Holds an update-check response: a msg and code pair plus results naming two version strings, an
 * update text, a download URL and an int update type. The class compares nothing and validates
 * nothing; deciding whether and how to update is left to the code that reads it.
 */
package cn.com.belrelin.running.bean;

public class UpdateBean {

    private String msg;
    private String code;
    private ResultsBean results;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    public static class ResultsBean {

        /**
         * Both versions are Strings, so a caller must parse them before any ordering. Comparing
         * them as text puts "10" before "9".
         */
        private String versionInternal;
        private String versionExternal;
        private String updateContent;
        /**
         * Stored as given, with no URL format check. It is null until set.
         */
        private String downloadUrl;
        /**
         * A primitive int that defaults to 0 when unset, so an absent type is indistinguishable
         * from a type of 0.
         */
        private int updateType;

        public String getVersionInternal() {
            return versionInternal;
        }

        public void setVersionInternal(String versionInternal) {
            this.versionInternal = versionInternal;
        }

        public String getVersionExternal() {
            return versionExternal;
        }

        public void setVersionExternal(String versionExternal) {
            this.versionExternal = versionExternal;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public int getUpdateType() {
            return updateType;
        }

        public void setUpdateType(int updateType) {
            this.updateType = updateType;
        }
    }
}
