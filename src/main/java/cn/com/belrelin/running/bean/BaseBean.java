/*
 * Generic msg, code and results holder whose results type is chosen by T; the other beans repeat
 * these three fields with fixed types instead of extending it.
 */
package cn.com.belrelin.running.bean;

public class BaseBean<T> {

    private String msg;
    private String code;
    private T results;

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

    public T getResults() {
        return results;
    }

    public void setResults(T results) {
        this.results = results;
    }
}
