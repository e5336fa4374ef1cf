/*
 * Holds a list of address entries beside msg and code, each with contact and location text and an
 * int isDefault flag. Setters store values as given, so unset Strings and the list stay null and
 * ints stay 0.
 */
package cn.com.belrelin.running.bean;

import java.io.Serializable;
import java.util.List;

public class AddressInfoBean {

    private String msg;
    private String code;
    private List<ResultsBean> results;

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

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * Only this inner entry is Serializable, so a single address can go through Java serialization
     * while the outer wrapper can't; its fields are int or String, which serialize as they are.
     */
    public static class ResultsBean implements Serializable {

        /**
         * An int, so an unset id reads 0.
         */
        private int id;
        private String contact;
        private String area;
        private String address;
        private String telphone;
        /**
         * An int flag that reads 0 when never set.
         */
        private int isDefault;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }
}
