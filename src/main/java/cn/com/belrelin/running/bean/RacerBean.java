/*
 * Describes a response whose payload, per the BaseBean type argument, is a list of racer entries;
 * each entry keeps a player id, name, cert code and mobile as strings plus sex, isSelf and
 * proveImg as ints.
 */
package cn.com.belrelin.running.bean;

import java.io.Serializable;
import java.util.List;

public class RacerBean extends BaseBean<List<RacerBean.ResultsBean>> {

    /**
     * Implements Serializable so an entry, with all its String and int fields, can go through Java
     * object serialization on its own.
     */
    public static class ResultsBean implements Serializable {

        private String playerId;
        private String playerName;
        private String playerCertCode;
        private String mobile;
        /**
         * The three int fields default to 0 when never set, so 0 cannot be told apart from a value
         * that was never filled in.
         */
        private int sex;
        private int isSelf;
        private int proveImg;

        public String getPlayerId() {
            return playerId;
        }

        public void setPlayerId(String playerId) {
            this.playerId = playerId;
        }

        public String getPlayerName() {
            return playerName;
        }

        public void setPlayerName(String playerName) {
            this.playerName = playerName;
        }

        public String getPlayerCertCode() {
            return playerCertCode;
        }

        public void setPlayerCertCode(String playerCertCode) {
            this.playerCertCode = playerCertCode;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getIsSelf() {
            return isSelf;
        }

        public void setIsSelf(int isSelf) {
            this.isSelf = isSelf;
        }

        public int getProveImg() {
            return proveImg;
        }

        public void setProveImg(int proveImg) {
            this.proveImg = proveImg;
        }
    }
}
