/*
 * Groups a numeric code and a message with a nested data object that holds a my_qrcode string, one
 * DefaultsBean and a list of MobanListBean entries. Every field is private and reached only
 * through a getter and setter pair that stores and returns the value unchanged, so nothing is
 * checked or derived here.
 */
package com.selnolin.demon;

import java.util.List;

public class ShareM {

    /**
     * An int, so it reads 0 until set, while the String fields read null.
     */
    private int code;
    private String msg;

    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The data payload; it and each nested object stay null until a setter assigns them.
     */
    public static class DataBean {

        private String my_qrcode;

        public String getMy_qrcode() {
            return my_qrcode;
        }

        public void setMy_qrcode(String my_qrcode) {
            this.my_qrcode = my_qrcode;
        }

        private DefaultsBean defaults;

        /**
         * The getter returns the same List reference that was set, so changes made through it are
         * seen here too.
         */
        private List<MobanListBean> moban_list;

        public DefaultsBean getDefaults() {
            return defaults;
        }

        public void setDefaults(DefaultsBean defaults) {
            this.defaults = defaults;
        }

        public List<MobanListBean> getMoban_list() {
            return moban_list;
        }

        public void setMoban_list(List<MobanListBean> moban_list) {
            this.moban_list = moban_list;
        }

        /**
         * A single object, unlike moban_list, holding a user_moban_id and a user_moban_image
         * string.
         */
        public static class DefaultsBean {
            private String user_moban_id;
            private String user_moban_image;

            public String getUser_moban_id() {
                return user_moban_id;
            }

            public void setUser_moban_id(String user_moban_id) {
                this.user_moban_id = user_moban_id;
            }

            public String getUser_moban_image() {
                return user_moban_image;
            }

            public void setUser_moban_image(String user_moban_image) {
                this.user_moban_image = user_moban_image;
            }
        }

        /**
         * One entry of moban_list; check is its only int field, and defaults is kept as a String
         * here, unlike the DefaultsBean object of the same name on DataBean.
         */
        public static class MobanListBean {

            private int check;
            private String id;
            private String moban_name;
            private String moban_image;
            private String create_time;
            private String defaults;

            public int getCheck() {
                return check;
            }

            public void setCheck(int check) {
                this.check = check;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMoban_name() {
                return moban_name;
            }

            public void setMoban_name(String moban_name) {
                this.moban_name = moban_name;
            }

            public String getMoban_image() {
                return moban_image;
            }

            public void setMoban_image(String moban_image) {
                this.moban_image = moban_image;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getDefaults() {
                return defaults;
            }

            public void setDefaults(String defaults) {
                this.defaults = defaults;
            }
        }
    }
}
