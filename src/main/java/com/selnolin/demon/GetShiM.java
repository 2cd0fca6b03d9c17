/*
 * Like the district list, except that each entry's label is short_name rather than name; the list
 * is reached through getData.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of User.Get_city: the cities of a province.
 */
public class GetShiM {

    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String short_name;

        public String getId() {
            return id;
        }

        public String getShort_name() {
            return short_name;
        }
    }
}
