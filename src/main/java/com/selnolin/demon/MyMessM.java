/*
 * A list of DataBean messages with seven string fields, among them content, differ and the
 * shuoshuo_id and shuoshuo_title pair, all read-only through getters.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of User.My_news: one page of the user's messages.
 */
public class MyMessM {

    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * differ "1" shows the logo and the expandable content; "2" also shows the reply row.
     */
    public static class DataBean {
        private String content;
        /**
         * shuoshuo_id and uid are strings, so compare them with equals rather than ==.
         */
        private String shuoshuo_id;
        private String uid;
        private String create_time;
        /**
         * differ is a string, so it is matched with equals against "1" or "2"; any other value
         * matches neither.
         */
        private String differ;
        private String shuoshuo_title;
        private String avatar;

        public String getContent() {
            return content;
        }

        public String getShuoshuo_id() {
            return shuoshuo_id;
        }

        public String getUid() {
            return uid;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDiffer() {
            return differ;
        }

        public String getShuoshuo_title() {
            return shuoshuo_title;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
