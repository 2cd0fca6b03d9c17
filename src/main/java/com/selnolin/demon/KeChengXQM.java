/*
 * One DataBean describes a course: string fields for the video, price, view status, texts and
 * counts, two int flags, and two nested lists, MoreBean for related courses and PjBean for
 * comments. Only the comment type has setters, so a caller can update a comment's likes and flag
 * in place while everything else stays as received.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of Vedio.Detail: a course with more courses and its comments.
 */
public class KeChengXQM {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * pj_record is 1 when the user already reviewed; is_collect is 1 when not collected.
     */
    public static class DataBean {
        private String vedio;
        private String vedio_type;
        private String price_type;
        private String view_status;
        private String view_status_desc;
        private String price;
        private String title;
        private String image;
        private String click;
        private String mess_total;
        private String collect_count;
        private String finish_time;
        private String detail;
        private String share_details;
        /**
         * Since is_collect is 1 in the uncollected state, a test that reads 1 as collected would
         * be inverted; both ints are 0 until set.
         */
        private int pj_record;
        private int is_collect;
        /**
         * more and pj are null unless set from outside, and getMore and getPj return these same
         * list objects, so edits made through them change this bean.
         */
        private List<MoreBean> more;
        private List<PjBean> pj;

        public String getVedio() {
            return vedio;
        }

        public String getVedio_type() {
            return vedio_type;
        }

        public String getPrice_type() {
            return price_type;
        }

        public String getView_status() {
            return view_status;
        }

        public String getView_status_desc() {
            return view_status_desc;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getClick() {
            return click;
        }

        public String getMess_total() {
            return mess_total;
        }

        public String getCollect_count() {
            return collect_count;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public String getDetail() {
            return detail;
        }

        public String getShare_details() {
            return share_details;
        }

        public int getPj_record() {
            return pj_record;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public List<MoreBean> getMore() {
            return more;
        }

        public List<PjBean> getPj() {
            return pj;
        }

        /**
         * A related course.
         */
        public static class MoreBean {
            private String id;
            private String image;
            private String title;
            private String click;
            private String mess_total;
            private String finish_time;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }

            public String getClick() {
                return click;
            }

            public String getMess_total() {
                return mess_total;
            }

            public String getFinish_time() {
                return finish_time;
            }
        }

        /**
         * A comment; dianzan is 1 when the user liked it.
         */
        public static class PjBean {
            private String id;
            private String avatar;
            private String nick_name;
            private String badge_grade;
            private String create_time;
            private String likes;
            private String comment;
            private int dianzan;

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getBadge_grade() {
                return badge_grade;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getLikes() {
                return likes;
            }

            /**
             * setLikes takes a string, so a new count has to be turned into text first, for
             * example String.valueOf(12) for 12.
             */
            public void setLikes(String likes) {
                this.likes = likes;
            }

            public String getComment() {
                return comment;
            }

            public int getDianzan() {
                return dianzan;
            }

            /**
             * setDianzan stores the liked flag as an int; setting 1 marks the comment liked, the
             * same meaning the received value has.
             */
            public void setDianzan(int dianzan) {
                this.dianzan = dianzan;
            }
        }
    }
}
