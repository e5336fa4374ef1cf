/*
 * Holds a PK-list response in three levels: the msg/code envelope, a ResultsBean wrapping an
 * ArrayList, and one ListBean per entry pairing a challenger side with a challenged side.
 * Accessors only store and return values; nothing here computes a result or relates the two sides.
 */
package cn.com.belrelin.running.bean;

import java.util.ArrayList;

public class PkListBean {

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
         * Declared as ArrayList, so setList takes only an ArrayList or null and keeps that
         * reference instead of copying it.
         */
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry; viewType is its only int field, and the rest, including result and pkType,
         * are strings that read null when unset.
         */
        public static class ListBean {

            /**
             * viewType reads 0 when setViewType was never called, so entries built without it all
             * share that value.
             */
            private int viewType;
            private String result;
            private String pkType;
            /**
             * pkTime is a string with no parsing, so ordering entries by it compares text unless
             * the caller parses it first.
             */
            private String pkTime;
            /**
             * The challenger fields and the challenged fields below form two parallel sets of
             * code, name and image; each setter touches one field only, so keeping a set
             * consistent is up to the caller.
             */
            private String challengerCode;
            private String challengerName;
            private String challengerImg;
            private String challengedCode;
            private String challengedName;
            private String challengedImg;

            public int getViewType() {
                return viewType;
            }

            public void setViewType(int viewType) {
                this.viewType = viewType;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public String getPkType() {
                return pkType;
            }

            public void setPkType(String pkType) {
                this.pkType = pkType;
            }

            public String getPkTime() {
                return pkTime;
            }

            public void setPkTime(String pkTime) {
                this.pkTime = pkTime;
            }

            public String getChallengerCode() {
                return challengerCode;
            }

            public void setChallengerCode(String challengerCode) {
                this.challengerCode = challengerCode;
            }

            public String getChallengerName() {
                return challengerName;
            }

            public void setChallengerName(String challengerName) {
                this.challengerName = challengerName;
            }

            public String getChallengerImg() {
                return challengerImg;
            }

            public void setChallengerImg(String challengerImg) {
                this.challengerImg = challengerImg;
            }

            public String getChallengedCode() {
                return challengedCode;
            }

            public void setChallengedCode(String challengedCode) {
                this.challengedCode = challengedCode;
            }

            public String getChallengedName() {
                return challengedName;
            }

            public void setChallengedName(String challengedName) {
                this.challengedName = challengedName;
            }

            public String getChallengedImg() {
                return challengedImg;
            }

            public void setChallengedImg(String challengedImg) {
                this.challengedImg = challengedImg;
            }
        }
    }
}
