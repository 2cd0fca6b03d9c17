/*
 * Nests a DataBean holding a person_count string and two lists, one of FufeiBean and one of
 * MianfeiBean. The two nested types have the same six string fields and getters but are separate
 * classes, so code that handles both must treat each on its own or copy both into a common row
 * type.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of User.My_develop_vip: the members a user brought in, paid and free.
 */
public class FaZhanHuiYuanM {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * person_count is a string, so it must be parsed before use as a number; it is separate
         * from the list sizes, and nothing here checks that they agree.
         */
        private String person_count;
        /**
         * Either list is null unless set from outside, so check both before merging them.
         */
        private List<MianfeiBean> mianfei;
        private List<FufeiBean> fufei;

        public String getPerson_count() {
            return person_count;
        }

        public List<MianfeiBean> getMianfei() {
            return mianfei;
        }

        public List<FufeiBean> getFufei() {
            return fufei;
        }

        /**
         * A paying member.
         */
        public static class FufeiBean {
            private String acount;
            private String avatar;
            private String create_time;
            private String nick_name;
            private String id;
            private String vip;

            public String getAcount() {
                return acount;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getId() {
                return id;
            }

            public String getVip() {
                return vip;
            }
        }

        /**
         * A free member.
         */
        public static class MianfeiBean {
            private String acount;
            private String avatar;
            private String create_time;
            private String nick_name;
            private String id;
            private String vip;

            public String getAcount() {
                return acount;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getId() {
                return id;
            }

            public String getVip() {
                return vip;
            }
        }
    }
}
