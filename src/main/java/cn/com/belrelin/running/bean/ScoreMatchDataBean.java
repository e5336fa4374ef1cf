/*
 * Carries a msg, a code and a results wrapper whose only content is a list of match entries. Each
 * entry keeps an int id, match name and date, item name, an int projectType, three f-prefixed
 * strings and nickImg. Reading an entry takes three steps, getResults().getList().get(i), and
 * either of the first two can return null.
 */
package cn.com.belrelin.running.bean;

import java.io.Serializable;
import java.util.List;

public class ScoreMatchDataBean {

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
         * Only this innermost entry implements Serializable; the outer bean and ResultsBean do
         * not, so a single entry can be serialized through java.io but the whole response cannot.
         */
        public static class ListBean implements Serializable {

            /**
             * id and projectType are primitive ints, so a missing value reads 0 rather than null.
             */
            private int id;
            private String matchName;
            private String matchDate;
            private String itemName;
            private int projectType;
            /**
             * The field is fFinishedTime, but its accessors are getFFinishedTime and
             * setFFinishedTime, with a capital F after get and set; fGoodScore and fRankNum follow
             * the same pattern.
             */
            private String fFinishedTime;
            private String fGoodScore;
            /**
             * fRankNum is kept as a String, so comparing ranks as text orders "12" before "3"
             * unless they are parsed.
             */
            private String fRankNum;
            private String nickImg;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMatchName() {
                return matchName;
            }

            public void setMatchName(String matchName) {
                this.matchName = matchName;
            }

            public String getMatchDate() {
                return matchDate;
            }

            public void setMatchDate(String matchDate) {
                this.matchDate = matchDate;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public int getProjectType() {
                return projectType;
            }

            public void setProjectType(int projectType) {
                this.projectType = projectType;
            }

            public String getFFinishedTime() {
                return fFinishedTime;
            }

            public void setFFinishedTime(String fFinishedTime) {
                this.fFinishedTime = fFinishedTime;
            }

            public String getFGoodScore() {
                return fGoodScore;
            }

            public void setFGoodScore(String fGoodScore) {
                this.fGoodScore = fGoodScore;
            }

            public String getFRankNum() {
                return fRankNum;
            }

            public void setFRankNum(String fRankNum) {
                this.fRankNum = fRankNum;
            }

            public String getNickImg() {
                return nickImg;
            }

            public void setNickImg(String nickImg) {
                this.nickImg = nickImg;
            }
        }
    }
}
