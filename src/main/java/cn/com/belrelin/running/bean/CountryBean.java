/*
 * Holds a list of country entries, each a flat record of Strings plus one int Order, with plain
 * getters and setters and no logic. The outer object only wraps the list, so callers read
 * getCountrys() and walk its entries. Nothing is checked or given a default, so unset Strings stay
 * null and Order stays 0.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class CountryBean {


    /**
     * Stored and returned by reference with no copy; it is null until setCountrys is called, so
     * callers check it before iterating.
     */
    private List<CountrysBean> countrys;

    public List<CountrysBean> getCountrys() {
        return countrys;
    }

    public void setCountrys(List<CountrysBean> countrys) {
        this.countrys = countrys;
    }

    public static class CountrysBean {

        private String _id;
        private String Alpha3Code;
        private String Name_en;
        private String Name_zh;
        private String TelephoneCode;
        private String Flag;
        /**
         * Order is a primitive int, so an entry whose order was never set reads as 0 rather than
         * null.
         */
        private int Order;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getAlpha3Code() {
            return Alpha3Code;
        }

        public void setAlpha3Code(String Alpha3Code) {
            this.Alpha3Code = Alpha3Code;
        }

        public String getName_en() {
            return Name_en;
        }

        public void setName_en(String Name_en) {
            this.Name_en = Name_en;
        }

        public String getName_zh() {
            return Name_zh;
        }

        public void setName_zh(String Name_zh) {
            this.Name_zh = Name_zh;
        }

        public String getTelephoneCode() {
            return TelephoneCode;
        }

        public void setTelephoneCode(String TelephoneCode) {
            this.TelephoneCode = TelephoneCode;
        }

        public String getFlag() {
            return Flag;
        }

        public void setFlag(String Flag) {
            this.Flag = Flag;
        }

        public int getOrder() {
            return Order;
        }

        public void setOrder(int Order) {
            this.Order = Order;
        }
    }
}
