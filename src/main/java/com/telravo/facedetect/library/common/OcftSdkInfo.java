/*
 * Holds the SDK version string that getVersion returns.
 */
package com.telravo.facedetect.library.common;

public class OcftSdkInfo {
    private String version = "1.4.1";
    
    public String getVersion() {
    	return version;
    }
}
