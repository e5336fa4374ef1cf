/*
 * Groups cities under titled sections, each a list of NameBean name and code pairs; AreaBean has
 * the same shape with bare strings instead.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class CityListBean {

    private List<CityBean> city;

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    public static class CityBean {

        private String title;
        /**
         * Null until set, so check before iterating.
         */
        private List<NameBean> lists;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<NameBean> getLists() {
            return lists;
        }

        public void setLists(List<NameBean> lists) {
            this.lists = lists;
        }

        /**
         * CityWithTitleNameBean nests another class with the same name and code fields, but the
         * two are distinct types and can't be assigned to each other.
         */
        public static class NameBean {

            private String name;
            private String code;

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
    }
}
