/*
 * Holds one post as a three-level tree: a DataBean post has a list of CommentBean, and each
 * comment has a list of ReplaysBean. data is still a list even though it describes one post, so a
 * caller must check that it is non-empty before reading an element. Post and comment fields are
 * read-only, except that a comment's replays can be swapped whole. Every reply field has a setter,
 * so replies can be built or edited locally without fetching again.
 */
package com.selnolin.demon;

import java.util.List;

/**
 * Reply of Interacts.All_response: one post with all its comments.
 */
public class XYHDAllPJM {

    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String nick_name;
        private String create_time;
        /**
         * An int, unlike like_num, which is a String. dianzan reads 0 when absent, and a caller
         * that bumps like_num must parse it first.
         */
        private int dianzan;
        private String like_num;
        private String title;
        /**
         * Image addresses as a list of Strings. The list may be null, so callers check it before
         * counting or indexing.
         */
        private List<String> images;
        private String badge_grade;
        private String types;
        private String avatar;
        /**
         * Comments in the order the reply lists them. getComment hands back this same list and
         * there is no setter, so any change goes through the list object itself.
         */
        private List<CommentBean> comment;

        public String getId() {
            return id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getDianzan() {
            return dianzan;
        }

        public String getLike_num() {
            return like_num;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getImages() {
            return images;
        }

        public String getBadge_grade() {
            return badge_grade;
        }

        public String getTypes() {
            return types;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        /**
         * A comment on the post.
         */
        public static class CommentBean {
            private String id;
            private String uid;
            private String avatar;
            private String nick_name;
            private String badge_grade;
            private String create_time;
            /**
             * replay is a single String while replays is a list; despite the near-identical names
             * they are separate fields.
             */
            private String replay;
            private List<ReplaysBean> replays;

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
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

            public String getReplay() {
                return replay;
            }

            public List<ReplaysBean> getReplays() {
                return replays;
            }

            /**
             * Replaces the whole reply list rather than appending to it. The reference is stored
             * as given, so if the caller keeps the list and later changes it, this comment changes
             * too.
             */
            public void setReplays(List<ReplaysBean> replays) {
                this.replays = replays;
            }

            /**
             * A reply from uid1 to uid2.
             */
            public static class ReplaysBean {
                /**
                 * Every field here has a setter, so a ReplaysBean can be built locally field by
                 * field from id, replay, uid1, uid2 and both nicknames.
                 */
                private String id;
                private String replay;
                private String uid1;
                private String uid1_nickname;
                private String uid2;
                private String uid2_nickname;

                public String getId() {
                    return id;
                }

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

                public String getUid2() {
                    return uid2;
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
