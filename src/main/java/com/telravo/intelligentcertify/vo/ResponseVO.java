package com.telravo.intelligentcertify.vo;

import java.io.Serializable;

/**
 * Reply of the face services; code "00" is success.
 */
public class ResponseVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;

    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
