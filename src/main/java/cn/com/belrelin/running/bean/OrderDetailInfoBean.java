/*
 * Holds the detail of one order as the msg/code envelope around a single ResultsBean of
 * twenty-five string and int fields. Only ResultsBean implements Serializable, so that inner
 * object can pass through Java serialization on its own while the envelope cannot. Because each of
 * its fields is a String or int, serializing ResultsBean needs no further Serializable types.
 * Accessors store and return values without checks or conversion.
 */
package cn.com.belrelin.running.bean;

import java.io.Serializable;

public class OrderDetailInfoBean {

    private String msg;
    private String code;
    /**
     * OrderDetailInfoBean itself does not implement Serializable, so writing the envelope with
     * ObjectOutputStream throws NotSerializableException; the serializable unit is the ResultsBean
     * held here, which is null until set.
     */
    private ResultsBean results;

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

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Every field is a String or int, so the object serializes with no further types; adding a
     * field of a type that is not Serializable would make writeObject fail with
     * NotSerializableException.
     */
    public static class ResultsBean implements Serializable {

        private String order_no;
        private int order_type;
        private int order_status;
        /**
         * pay_status and isRefund are ints like order_type and order_status, so each reads 0 when
         * never set, and no method here maps their values to meanings.
         */
        private int pay_status;
        private int isRefund;
        /**
         * The four date fields are raw strings with no parsing or format check, so any ordering or
         * difference between them, such as timeout_date against now_date, has to be worked out by
         * the caller.
         */
        private String order_date;
        private String pay_date;
        private String timeout_date;
        private String now_date;
        /**
         * Prices are strings; arithmetic needs parsing, and text that is not a number makes
         * Double.parseDouble or new BigDecimal throw NumberFormatException.
         */
        private String total_price;
        private String price;
        private String match_name;
        private String match_date;
        private String match_city;
        private String matchCountry;
        private String match_type;
        /**
         * list_img and listImg are two separate fields with separate accessors; setting one does
         * not fill the other, so a reader has to use the one that was actually set.
         */
        private String list_img;
        private String listImg;
        private String passport_name;
        private String passport_explain;
        private String home_page_img;
        /**
         * change_reason, consignee, consignee_phone and address are independent strings, with no
         * check that they are filled together.
         */
        private String change_reason;
        private String consignee;
        private String consignee_phone;
        private String address;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public int getIsRefund() {
            return isRefund;
        }

        public void setIsRefund(int isRefund) {
            this.isRefund = isRefund;
        }

        public String getOrder_date() {
            return order_date;
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
        }

        public String getPay_date() {
            return pay_date;
        }

        public void setPay_date(String pay_date) {
            this.pay_date = pay_date;
        }

        public String getTimeout_date() {
            return timeout_date;
        }

        public void setTimeout_date(String timeout_date) {
            this.timeout_date = timeout_date;
        }

        public String getNow_date() {
            return now_date;
        }

        public void setNow_date(String now_date) {
            this.now_date = now_date;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMatch_name() {
            return match_name;
        }

        public void setMatch_name(String match_name) {
            this.match_name = match_name;
        }

        public String getMatch_date() {
            return match_date;
        }

        public void setMatch_date(String match_date) {
            this.match_date = match_date;
        }

        public String getMatch_city() {
            return match_city;
        }

        public void setMatch_city(String match_city) {
            this.match_city = match_city;
        }

        public String getMatchCountry() {
            return matchCountry;
        }

        public void setMatchCountry(String matchCountry) {
            this.matchCountry = matchCountry;
        }

        public String getMatch_type() {
            return match_type;
        }

        public void setMatch_type(String match_type) {
            this.match_type = match_type;
        }

        public String getList_img() {
            return list_img;
        }

        public void setList_img(String list_img) {
            this.list_img = list_img;
        }

        public String getListImg() {
            return listImg;
        }

        public void setListImg(String listImg) {
            this.listImg = listImg;
        }

        public String getPassport_name() {
            return passport_name;
        }

        public void setPassport_name(String passport_name) {
            this.passport_name = passport_name;
        }

        public String getPassport_explain() {
            return passport_explain;
        }

        public void setPassport_explain(String passport_explain) {
            this.passport_explain = passport_explain;
        }

        public String getHome_page_img() {
            return home_page_img;
        }

        public void setHome_page_img(String home_page_img) {
            this.home_page_img = home_page_img;
        }

        public String getChange_reason() {
            return change_reason;
        }

        public void setChange_reason(String change_reason) {
            this.change_reason = change_reason;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getConsignee_phone() {
            return consignee_phone;
        }

        public void setConsignee_phone(String consignee_phone) {
            this.consignee_phone = consignee_phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
