/*
 * Holds a message, a code and a list of results, each of which carries only a match name.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class HistoryMatchDataBean {

    private String msg;
    private String code;
    /**
     * A list of entries rather than the single results object used by CommitMatchBean. It is null
     * until set, and the getter returns the same instance.
     */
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

        private String matchName;

        public String getMatchName() {
            return matchName;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }
    }
}
