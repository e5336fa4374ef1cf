/*
 * Holds a response whose results are a plain list of Strings rather than a nested object,
 * alongside the usual msg and code.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class UploadFileBean {

    private String msg;
    private String code;
    /**
     * Null until set. The getter hands back the same List instance that was stored.
     */
    private List<String> results;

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

    public List<String> getResults() {
        return results;
    }

    public void setResults(List<String> results) {
        this.results = results;
    }
}
