/*
 * The reply's DataBean pairs one MyinfoBean with a list of PaimingBean entries. Both types have
 * avatar, nick_name, orders and score, but orders has a different type in each.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of User.Ranking_list: the user's own place and the ranking.
 */
public class PaiHangBangM {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MyinfoBean myinfo;
        private List<PaimingBean> paiming;

        public MyinfoBean getMyinfo() {
            return myinfo;
        }

        public List<PaimingBean> getPaiming() {
            return paiming;
        }

        /**
         * The user's own place; orders is shown as text.
         */
        public static class MyinfoBean {
            private String avatar;
            private String nick_name;
            /**
             * orders is a string here but an int in PaimingBean, so comparing the user's place
             * with a list entry needs Integer.parseInt first, which throws on null or non-numeric
             * text.
             */
            private String orders;
            private String score;

            public String getAvatar() {
                return avatar;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getOrders() {
                return orders;
            }

            public String getScore() {
                return score;
            }
        }

        /**
         * A ranked user; orders is the place, compared as a number.
         */
        public static class PaimingBean {
            private String avatar;
            private String nick_name;
            /**
             * orders stays 0 when not set, so an entry without a place looks like place 0, and an
             * ascending sort puts such entries first.
             */
            private int orders;
            private String score;

            public String getAvatar() {
                return avatar;
            }

            public String getNick_name() {
                return nick_name;
            }

            public int getOrders() {
                return orders;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
