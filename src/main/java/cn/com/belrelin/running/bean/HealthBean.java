/*
 * Holds four strings: name, address, price and count. All four are set through the single
 * constructor, so an instance cannot be created empty and filled in afterwards without passing
 * values.
 */
package cn.com.belrelin.running.bean;

public class HealthBean {

    private String name;
    private String address;
    private String price;
    private String count;

    /**
     * Assigns all four fields in one step with no validation. Null arguments are stored as given.
     */
    public HealthBean(String name, String address, String price, String count) {
        this.name = name;
        this.address = address;
        this.price = price;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
