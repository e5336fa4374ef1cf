/*
 * Reads two entries from a raw string map once, in the constructor, and exposes them read-only.
 */
package cn.com.belrelin.running.bean;

import java.util.Map;

public class PayResult {

    private String resultStatus;
    private String result;

    /**
     * A missing key leaves that field null; a null map throws NullPointerException on the first
     * get.
     */
    public PayResult(Map<String, String> rawResult) {
        this.resultStatus = rawResult.get("resultStatus");
        this.result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
