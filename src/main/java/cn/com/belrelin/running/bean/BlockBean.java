/*
 * Holds three levels: msg and code, a list of ResultsBean, and in each of those a list of
 * ExtendBean records whose fields are all Strings. Nothing is checked or converted on set, so
 * every field, the lists included, stays null until set.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class BlockBean {

    private String msg;
    private String code;
    private List<ResultsBean> results;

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

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {

        /**
         * Null when never set; iterate only after a null check.
         */
        private List<ExtendBean> blockChainLst;

        public List<ExtendBean> getBlockChainLst() {
            return blockChainLst;
        }

        public void setBlockChainLst(List<ExtendBean> blockChainLst) {
            this.blockChainLst = blockChainLst;
        }

        /**
         * Nested in ResultsBean, so outside code names it BlockBean.ResultsBean.ExtendBean.
         */
        public static class ExtendBean {

            /**
             * Both time values are free text; no format is enforced on set.
             */
            private String dateString;
            private String chainTime;
            private String name;
            private String type;
            private String result;
            /**
             * Text, so comparing ranks as Strings puts "10" before "9"; parse them before sorting.
             */
            private String rank;
            /**
             * This record's own code, separate from the code of the outer BlockBean.
             */
            private String code;

            public String getDateString() {
                return dateString;
            }

            public void setDateString(String dateString) {
                this.dateString = dateString;
            }

            public String getChainTime() {
                return chainTime;
            }

            public void setChainTime(String chainTime) {
                this.chainTime = chainTime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
