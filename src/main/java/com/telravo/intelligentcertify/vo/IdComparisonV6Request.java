package com.telravo.intelligentcertify.vo;

import java.io.Serializable;

/**
 * Compares the face picture with the photo on file for an ID number.
 */
public class IdComparisonV6Request implements Serializable {
    private static final long serialVersionUID = 1L;

    private String realName;

    private String clientCardNo;

    private String imgType;

    private String imgFormat;

    private String agentCode;

    /**
     * JPEG of the face, Base64 encoded.
     */
    private String imgData;

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setClientCardNo(String clientCardNo) {
        this.clientCardNo = clientCardNo;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public void setImgFormat(String imgFormat) {
        this.imgFormat = imgFormat;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setImgData(String imgData) {
        this.imgData = imgData;
    }
}
