/*
 * Holds a flat list of name and code pairs without titled sections.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class CityWithTitleNameBean {

    private List<CityListBean> cityList;

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * Shares its simple name with the top-level CityListBean but is a different class; name it
     * CityWithTitleNameBean.CityListBean to avoid importing the wrong one.
     */
    public static class CityListBean {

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
