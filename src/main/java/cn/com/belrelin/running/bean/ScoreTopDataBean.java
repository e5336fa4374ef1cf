/*
 * Carries a msg, a code and one results object holding three ints: allNum, quanMa and banMa.
 */
package cn.com.belrelin.running.bean;

public class ScoreTopDataBean {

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
         * All three counts are primitive ints that read 0 when never set. Nothing here checks how
         * allNum relates to the other two, so allNum 5 with quanMa 3 and banMa 4 is accepted as
         * is.
         */
        private int allNum;
        private int quanMa;
        private int banMa;

        public int getAllNum() {
            return allNum;
        }

        public void setAllNum(int allNum) {
            this.allNum = allNum;
        }

        public int getQuanMa() {
            return quanMa;
        }

        public void setQuanMa(int quanMa) {
            this.quanMa = quanMa;
        }

        public int getBanMa() {
            return banMa;
        }

        public void setBanMa(int banMa) {
            this.banMa = banMa;
        }
    }
}
