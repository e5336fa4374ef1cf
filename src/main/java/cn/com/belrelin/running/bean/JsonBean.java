/*
 * Models a three-level name/code tree: a JsonBean holds a cityList of CityBean, and each CityBean
 * holds an areaList of AreaBean. Each level keeps a name and code string. Lists are returned as
 * the same stored references, so changes made by callers show up in the bean.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class JsonBean {

    private String name;
    private String code;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the same value as getName(), so a caller showing this text sees name unchanged,
     * including null when it was never set.
     */
    public String getPickerViewText() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    public static class CityBean {

        private String name;
        private String code;
        private List<AreaBean> areaList;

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

        public List<AreaBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaBean> areaList) {
            this.areaList = areaList;
        }

        /**
         * Leaf of the tree: it has only name and code and no further list.
         */
        public static class AreaBean {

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
