/*
 * Bundles a TwoFaceCompareV3Request with a separate login payload. Because loginVO is typed
 * Object, Java serialization of the whole object fails unless its runtime value is also
 * Serializable.
 */
package com.telravo.intelligentcertify.vo;

import java.io.Serializable;

public class ReadyGoFaceLoginRequest implements Serializable {
    private TwoFaceCompareV3Request twoFaceCompareV3Request;
    private Object loginVO;

    public TwoFaceCompareV3Request getTwoFaceCompareV3Request() {
        return twoFaceCompareV3Request;
    }

    public void setTwoFaceCompareV3Request(TwoFaceCompareV3Request twoFaceCompareV3Request) {
        this.twoFaceCompareV3Request = twoFaceCompareV3Request;
    }

    public Object getLoginVO() {
        return loginVO;
    }

    public void setLoginVO(Object loginVO) {
        this.loginVO = loginVO;
    }
}
