/*
 * The reply's data is a list of DataBean entries, each an id and a name string, both read-only
 * through getters.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of User.Get_area: the districts of a city.
 */
public class GetQuM {

    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
