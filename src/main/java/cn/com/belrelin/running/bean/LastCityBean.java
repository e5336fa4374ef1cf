/*
 * Pairs a title with a list of name/code entries, both set through constructors. ListsBean has no
 * no-argument constructor, so each entry must be built with both values given, though setters can
 * change them later.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class LastCityBean {

    private String title;
    private List<ListsBean> lists;

    /**
     * Keeps the given list reference rather than a copy, so later edits to that list are seen
     * through getLists().
     */
    public LastCityBean(String title, List<ListsBean> lists) {
        this.title = title;
        this.lists = lists;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public static class ListsBean {

        private String name;
        private String code;

        public ListsBean(String name, String code) {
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
}
