/*
 * Holds the fields of one request as plain values: 26 Strings and one Integer. Each field is
 * exposed through setters and, for all but one, getters that do no validation or conversion. Most
 * fields are rendered for logging through toString. Nothing sets defaults, so every field left
 * unset stays null.
 */
package com.telravo.intelligentcertify.vo;

import java.io.Serializable;

public class TwoFaceCompareV3Request implements Serializable {
    /**
     * A fixed UID makes Java serialization treat streams from before and after a field change as
     * the same class. On read, fields the stream lacks stay null, and fields the class no longer
     * has are dropped.
     */
    private static final long serialVersionUID = 1L;

    //SDK总流水号
    private String requestId;

    private String deviceId;

    private String channelId;

    private String sdkVersion;

    private String deviceModel;

    private String deviceOSAndVersion;

    private String clientId;

    private String personId;

    /**
     * First of three parallel image groups. imgType/imgFormat/imgData and the numbered 1 and 2
     * variants each carry a type, format and data string, and the class never checks that a group
     * is filled consistently.
     */
    private String imgType;

    private String imgFormat;

    private String imgData;

    private String secondChannel;


    private String secondChannelName;

    private String description;


    /**
     * Held as a String rather than a boolean, so callers must pass and compare text.
     */
    private String isSave;

    private String agentcode;

    private String agentBranch;

    /**
     * Second image group, independent of imgData; setting it leaves the unnumbered fields
     * untouched.
     */
    private String imgData1;

    private String imgData2;

    private String imgType1;

    private String imgType2;
    private String imgFormat1;
    private String imgFormat2;
    //用户所选提交的数据类型
    private String bioChoose;

    private String accountName;

    /**
     * Boxed Integer, so it can stay null when unset. This field has only a setter and no getter in
     * this class.
     */
    private Integer accountType;

    private String systemType;//系统类型

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * The only accessor for accountType. toString omits this field as well.
     */
    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    /**
     * systemType has a getter and a setter but is not part of toString output.
     */
    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    /**
     * Numbered image accessors follow the same pattern for groups 1 and 2: each stores and returns
     * the reference unchanged.
     */
    public String getImgData1() {
        return imgData1;
    }

    public void setImgData1(String imgData1) {
        this.imgData1 = imgData1;
    }

    public String getImgData2() {
        return imgData2;
    }

    public void setImgData2(String imgData2) {
        this.imgData2 = imgData2;
    }

    public String getImgType1() {
        return imgType1;
    }

    public void setImgType1(String imgType1) {
        this.imgType1 = imgType1;
    }

    public String getImgType2() {
        return imgType2;
    }

    public void setImgType2(String imgType2) {
        this.imgType2 = imgType2;
    }

    public String getImgFormat1() {
        return imgFormat1;
    }

    public void setImgFormat1(String imgFormat1) {
        this.imgFormat1 = imgFormat1;
    }

    public String getImgFormat2() {
        return imgFormat2;
    }

    public void setImgFormat2(String imgFormat2) {
        this.imgFormat2 = imgFormat2;
    }
    public String getBioChoose() {
        return bioChoose;
    }

    public void setBioChoose(String bioChoose) {
        this.bioChoose = bioChoose;
    }

    public String getAgentcode() {
        return agentcode;
    }

    public void setAgentcode(String agentcode) {
        this.agentcode = agentcode;
    }

    public String getAgentBranch() {
        return agentBranch;
    }

    public void setAgentBranch(String agentBranch) {
        this.agentBranch = agentBranch;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceOSAndVersion() {
        return deviceOSAndVersion;
    }

    public void setDeviceOSAndVersion(String deviceOSAndVersion) {
        this.deviceOSAndVersion = deviceOSAndVersion;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getImgData() {
        return imgData;
    }

    public void setImgData(String imgData) {
        this.imgData = imgData;
    }

    public String getImgType() {
        return imgType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public String getImgFormat() {
        return imgFormat;
    }

    public void setImgFormat(String imgFormat) {
        this.imgFormat = imgFormat;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }



    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    /**
     * secondChannel and secondChannelName are independent strings. Setting one does not update the
     * other.
     */
    public String getSecondChannel() {
        return secondChannel;
    }

    public void setSecondChannel(String secondChannel) {
        this.secondChannel = secondChannel;
    }

    public String getSecondChannelName() {
        return secondChannelName;
    }

    public void setSecondChannelName(String secondChannelName) {
        this.secondChannelName = secondChannelName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIsSave() {
        return isSave;
    }

    public void setIsSave(String isSave) {
        this.isSave = isSave;
    }

    /**
     * Prints 24 fields in declaration order and skips accountName, accountType and systemType. A
     * null field prints as the text null inside the quotes. The image data fields are printed in
     * full, so the output grows with their length.
     */
    @Override
    public String toString() {
        return "TwoFaceCompareV3Request{" +
                "requestId='" + requestId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", deviceOSAndVersion='" + deviceOSAndVersion + '\'' +
                ", clientId='" + clientId + '\'' +
                ", personId='" + personId + '\'' +
                ", imgType='" + imgType + '\'' +
                ", imgFormat='" + imgFormat + '\'' +
                ", imgData='" + imgData + '\'' +
                ", secondChannel='" + secondChannel + '\'' +
                ", secondChannelName='" + secondChannelName + '\'' +
                ", description='" + description + '\'' +
                ", isSave='" + isSave + '\'' +
                ", agentcode='" + agentcode + '\'' +
                ", agentBranch='" + agentBranch + '\'' +
                ", imgData1='" + imgData1 + '\'' +
                ", imgData2='" + imgData2 + '\'' +
                ", imgType1='" + imgType1 + '\'' +
                ", imgType2='" + imgType2 + '\'' +
                ", imgFormat1='" + imgFormat1 + '\'' +
                ", imgFormat2='" + imgFormat2 + '\'' +
                ", bioChoose='" + bioChoose + '\'' +
                '}';
    }
}
