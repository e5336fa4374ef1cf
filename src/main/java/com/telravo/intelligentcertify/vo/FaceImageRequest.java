/*
 * Serializable holder of one face picture, sent as a Base64-encoded JPEG string.
 */
package com.telravo.intelligentcertify.vo;

import java.io.Serializable;

public class FaceImageRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * JPEG of the face, Base64 encoded.
     */
    private String base64StrImg;

    public void setBase64StrImg(String base64StrImg) {
        this.base64StrImg = base64StrImg;
    }
}
