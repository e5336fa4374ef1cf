/*
 * Holds a response envelope whose results is a bare String rather than a nested object, with plain
 * accessors.
 */
package cn.com.belrelin.running.bean;

public class PkResultPkBean {

    private String msg;
    private String code;
    /**
     * Being a String, results carries no structure of its own; anything inside it would need
     * separate parsing by the caller.
     */
    private String results;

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

    public String getResults() {
        return results;
    }

    public void setResults(String results) {
        this.results = results;
    }
}
