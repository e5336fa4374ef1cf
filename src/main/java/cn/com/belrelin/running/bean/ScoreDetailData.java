/*
 * Carries a msg, a code and one results object describing a score summary: name, rankings, average
 * speed, integral, group score, three champion fields and a list of sub-scores. Every value is
 * stored as a String, whether or not it looks numeric. The sub-score list nests one more level of
 * name and date pairs. Nothing converts, sorts or checks these values.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class ScoreDetailData {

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

        private String name;
        /**
         * rankings, averageSpeed, integral and groupScore are Strings, so sorting them as text
         * puts "10" before "9"; parse them first when order matters.
         */
        private String rankings;
        private String averageSpeed;
        private String integral;
        private String groupScore;
        /**
         * champion, championMan and championWoMan are three independent strings with no rule
         * linking them.
         */
        private String champion;
        private String championMan;
        private String championWoMan;
        /**
         * Null until setSubScore is called; the getter returns the list itself, so an empty list
         * and a missing one need separate checks.
         */
        private List<SubScoreBean> subScore;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRankings() {
            return rankings;
        }

        public void setRankings(String rankings) {
            this.rankings = rankings;
        }

        public String getAverageSpeed() {
            return averageSpeed;
        }

        public void setAverageSpeed(String averageSpeed) {
            this.averageSpeed = averageSpeed;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getGroupScore() {
            return groupScore;
        }

        public void setGroupScore(String groupScore) {
            this.groupScore = groupScore;
        }

        public String getChampion() {
            return champion;
        }

        public void setChampion(String champion) {
            this.champion = champion;
        }

        public String getChampionMan() {
            return championMan;
        }

        public void setChampionMan(String championMan) {
            this.championMan = championMan;
        }

        public String getChampionWoMan() {
            return championWoMan;
        }

        public void setChampionWoMan(String championWoMan) {
            this.championWoMan = championWoMan;
        }

        public List<SubScoreBean> getSubScore() {
            return subScore;
        }

        public void setSubScore(List<SubScoreBean> subScore) {
            this.subScore = subScore;
        }

        /**
         * Each sub-score is just a scoreName and a scoreDate string; the date is not parsed, so
         * ordering by it as text only works if every date has the same fixed-width format.
         */
        public static class SubScoreBean {

            private String scoreName;
            private String scoreDate;

            public String getScoreName() {
                return scoreName;
            }

            public void setScoreName(String scoreName) {
                this.scoreName = scoreName;
            }

            public String getScoreDate() {
                return scoreDate;
            }

            public void setScoreDate(String scoreDate) {
                this.scoreDate = scoreDate;
            }
        }
    }
}
