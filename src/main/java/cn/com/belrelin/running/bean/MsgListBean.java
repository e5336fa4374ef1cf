/*
 * Holds a msg and code pair and a ResultsBean whose list holds ListBean message entries. Each
 * entry has name, content, time, type and business id strings. Accessors only store and return
 * values, so list order and contents are exactly what the setter received, and any level may be
 * null if never set.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class MsgListBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Every field is a String, including messageTime and messageType. Sorting by time or
         * branching on type therefore needs parsing or string comparison by the caller, and
         * comparisons must use equals, not ==.
         */
        public static class ListBean {

            private String messageName;
            private String messageContent;
            private String messageTime;
            private String messageType;
            /**
             * messageBusinessId is kept as text with no check, so an empty or null value passes
             * through unchanged.
             */
            private String messageBusinessId;

            public String getMessageName() {
                return messageName;
            }

            public void setMessageName(String messageName) {
                this.messageName = messageName;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public void setMessageContent(String messageContent) {
                this.messageContent = messageContent;
            }

            public String getMessageTime() {
                return messageTime;
            }

            public void setMessageTime(String messageTime) {
                this.messageTime = messageTime;
            }

            public String getMessageType() {
                return messageType;
            }

            public void setMessageType(String messageType) {
                this.messageType = messageType;
            }

            public String getMessageBusinessId() {
                return messageBusinessId;
            }

            public void setMessageBusinessId(String messageBusinessId) {
                this.messageBusinessId = messageBusinessId;
            }
        }
    }
}
