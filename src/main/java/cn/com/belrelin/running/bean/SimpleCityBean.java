/*
 * Pairs a name with a code; the only constructor takes both, so every instance is built with the
 * two values passed, though either may be null.
 */
package cn.com.belrelin.running.bean;

public class SimpleCityBean {

    private String name;
    private String code;

    public SimpleCityBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
