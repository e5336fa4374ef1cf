/*
 * Groups four message categories in one response. Each category pairs an int unread count with an
 * ArrayList of entries, and each entry holds a content String and a time String. The count and the
 * list are set independently, and nothing ties one to the size of the other. Only the entry class
 * is Serializable, so single entries can be passed through Java serialization while this outer
 * class and its results cannot.
 */
package cn.com.belrelin.running.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TotalMsgBean {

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
         * Four ints that each default to 0, independent of the matching list below. For example,
         * setting a list of three entries leaves its count at 0 until it is set separately.
         */
        private int unreadSystemMessage;
        private int unreadMatchMessage;
        private int unreadTransactionMessage;
        private int unreadRungroupMessage;
        /**
         * Declared as the concrete ArrayList type, so setters accept only ArrayList instances, and
         * getters return the held list, not a copy.
         */
        private ArrayList<ExtendBean> systemMessageInfoLst;
        private ArrayList<ExtendBean> matchMessageInfoLst;
        private ArrayList<ExtendBean> transactionMessageInfoLst;
        private ArrayList<ExtendBean> rungroupMessageInfoLst;

        public int getUnreadSystemMessage() {
            return unreadSystemMessage;
        }

        public void setUnreadSystemMessage(int unreadSystemMessage) {
            this.unreadSystemMessage = unreadSystemMessage;
        }

        public int getUnreadMatchMessage() {
            return unreadMatchMessage;
        }

        public void setUnreadMatchMessage(int unreadMatchMessage) {
            this.unreadMatchMessage = unreadMatchMessage;
        }

        public int getUnreadTransactionMessage() {
            return unreadTransactionMessage;
        }

        public void setUnreadTransactionMessage(int unreadTransactionMessage) {
            this.unreadTransactionMessage = unreadTransactionMessage;
        }

        public int getUnreadRungroupMessage() {
            return unreadRungroupMessage;
        }

        public void setUnreadRungroupMessage(int unreadRungroupMessage) {
            this.unreadRungroupMessage = unreadRungroupMessage;
        }

        public ArrayList<ExtendBean> getSystemMessageInfoLst() {
            return systemMessageInfoLst;
        }

        public void setSystemMessageInfoLst(ArrayList<ExtendBean> systemMessageInfoLst) {
            this.systemMessageInfoLst = systemMessageInfoLst;
        }

        public ArrayList<ExtendBean> getMatchMessageInfoLst() {
            return matchMessageInfoLst;
        }

        public void setMatchMessageInfoLst(ArrayList<ExtendBean> matchMessageInfoLst) {
            this.matchMessageInfoLst = matchMessageInfoLst;
        }

        public ArrayList<ExtendBean> getTransactionMessageInfoLst() {
            return transactionMessageInfoLst;
        }

        public void setTransactionMessageInfoLst(ArrayList<ExtendBean> transactionMessageInfoLst) {
            this.transactionMessageInfoLst = transactionMessageInfoLst;
        }

        public ArrayList<ExtendBean> getRungroupMessageInfoLst() {
            return rungroupMessageInfoLst;
        }

        public void setRungroupMessageInfoLst(ArrayList<ExtendBean> rungroupMessageInfoLst) {
            this.rungroupMessageInfoLst = rungroupMessageInfoLst;
        }

        /**
         * Implements Serializable but declares no serialVersionUID, so Java derives one from the
         * class structure; adding or renaming fields changes it and breaks reading previously
         * serialized entries.
         */
        public static class ExtendBean implements Serializable {

            private String messageContent;
            /**
             * A String, with no date parsing or ordering done here. Sorting entries by time is
             * left to the caller.
             */
            private String messageTime;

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
        }
    }
}
