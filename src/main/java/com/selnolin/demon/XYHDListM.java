/*
 * Holds a page of posts with the same post, comment and reply nesting as the single-post reply,
 * plus uid and url on each post. Here the beans are mostly mutable. On a post, like_num, dianzan
 * and comment have setters, every comment field has a setter, and replies can be written, so a
 * page already on screen can be changed in place instead of being reloaded.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of Interacts.Lists and Interacts.My_talk: one page of posts.
 */
public class XYHDListM {

    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * types "1" is a user's post, "2" an ad with url; dianzan is 1 when liked.
     */
    public static class DataBean {
        private String id;
        private String uid;
        private String types;
        private String url;
        private String badge_grade;
        private String avatar;
        private String nick_name;
        private String create_time;
        private String title;
        /**
         * like_num is a String while dianzan is an int, so a like touches two fields of different
         * types, and both setters must be called to keep them in step. For example, like_num is
         * set to the new count as text, such as "5", and dianzan is set to 1.
         */
        private String like_num;
        private int dianzan;
        /**
         * A read-only list of image Strings with no setter, so it can change only through the list
         * that getImages returns.
         */
        private List<String> images;
        /**
         * Can be replaced whole through setComment. The list passed in is stored as it is, so
         * later changes to that list also show here.
         */
        private List<CommentBean> comment;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getTypes() {
            return types;
        }

        public String getUrl() {
            return url;
        }

        public String getBadge_grade() {
            return badge_grade;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getTitle() {
            return title;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public int getDianzan() {
            return dianzan;
        }

        public void setDianzan(int dianzan) {
            this.dianzan = dianzan;
        }

        public List<String> getImages() {
            return images;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        /**
         * Replaces the list instead of adding to it. A caller inserting one new comment must
         * either add to the list from getComment or pass a full list that still holds the old
         * entries.
         */
        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        /**
         * A comment on a post.
         */
        public static class CommentBean {
            private String id;
            private String uid;
            private String avatar;
            private String nick_name;
            private String badge_grade;
            private String create_time;
            private String replay;
            /**
             * Every field of a comment, including this nested list, has both a getter and a
             * setter, so a comment can be built entirely on the client, with replays left null
             * until it is set.
             */
            private List<ReplaysBean> replays;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getBadge_grade() {
                return badge_grade;
            }

            public void setBadge_grade(String badge_grade) {
                this.badge_grade = badge_grade;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getReplay() {
                return replay;
            }

            public void setReplay(String replay) {
                this.replay = replay;
            }

            public List<ReplaysBean> getReplays() {
                return replays;
            }

            /**
             * Stores the given list reference as it is. Passing null leaves the comment with no
             * reply list at all, so readers of getReplays must handle null.
             */
            public void setReplays(List<ReplaysBean> replays) {
                this.replays = replays;
            }

            /**
             * A reply from uid1 to uid2.
             */
            public static class ReplaysBean {
                /**
                 * Each field has a setter, so a reply can be assembled locally from its id, its
                 * text and both users' ids and nicknames.
                 */
                private String id;
                private String replay;
                private String uid1;
                private String uid1_nickname;
                private String uid2;
                private String uid2_nickname;

                public void setId(String id) {
                    this.id = id;
                }

                public String getReplay() {
                    return replay;
                }

                public void setReplay(String replay) {
                    this.replay = replay;
                }

                public String getUid1() {
                    return uid1;
                }

                public void setUid1(String uid1) {
                    this.uid1 = uid1;
                }

                public String getUid1_nickname() {
                    return uid1_nickname;
                }

                public void setUid1_nickname(String uid1_nickname) {
                    this.uid1_nickname = uid1_nickname;
                }

                public void setUid2(String uid2) {
                    this.uid2 = uid2;
                }

                public String getUid2_nickname() {
                    return uid2_nickname;
                }

                public void setUid2_nickname(String uid2_nickname) {
                    this.uid2_nickname = uid2_nickname;
                }
            }
        }
    }
}
