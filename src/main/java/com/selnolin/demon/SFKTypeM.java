/*
 * Holds a list of types in which inform and counts arrive as Strings, not ints. A caller that
 * compares or sums these counts must parse them and first handle empty or missing text.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of Vedio.Sfk_classify: the private-course types with their unread counts.
 */
public class SFKTypeM {

    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String inform;
        private String counts;
        private String type_name;

        public String getInform() {
            return inform;
        }

        public String getCounts() {
            return counts;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
