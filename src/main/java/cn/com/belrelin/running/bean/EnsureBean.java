/*
 * Holds four strings: name, desc, price and count. All four are supplied together through the only
 * constructor, and there is no no-argument form, so every instance starts with exactly the values
 * passed in, nulls included.
 */
package cn.com.belrelin.running.bean;

public class EnsureBean {

    private String name;
    private String desc;
    /**
     * Price and count are text, so any sum or comparison needs parsing by the caller.
     */
    private String price;
    private String count;

    public EnsureBean(String name, String desc, String price, String count) {
        this.name = name;
        this.desc = desc;
        this.price = price;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
