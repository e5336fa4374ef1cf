/*
 * Groups plain name strings under titled CityBean sections; unlike CityListBean, the entries here
 * carry no code.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class AreaBean {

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
         * Null until set, so callers must check before iterating.
         */
        private List<String> lists;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getLists() {
            return lists;
        }

        public void setLists(List<String> lists) {
            this.lists = lists;
        }
    }
}
