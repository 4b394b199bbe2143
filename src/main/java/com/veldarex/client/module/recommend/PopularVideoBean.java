/*
 * Models the home feed's popular response and the row objects built from it for a multi-type list
 * adapter. The response holds one DataBean with the ad list and the works. The feed list mixes
 * TypeTitle, VideoUserWorksBean, TypeRefresh and ADBean rows, and the adapter picks each row's
 * layout from getItemType(). Title, refresh and ad rows return fixed numbers, while a work returns
 * its itemType field, so one work object can switch between the two work layouts. The response
 * types are Serializable and can go into a Bundle; the three row-only types are not.
 */
package com.veldarex.client.module.recommend;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The home feed's popular part: the top ads (homeSmall) and the first batch of popular dub works.
 * The rows of the feed list are items of these types: 0 a title, 1 or 4 a work, 2 the
 * "next batch" button, 3 the ad carousel.
 */
public class PopularVideoBean extends BaseData {

    /**
     * Null until a response fills it, so check it before reading the ads or works.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /** A section title row. */
    public static class TypeTitle implements MultiItemEntity {
        public String title;
        /**
         * columnType and bgType are stored as given and never checked here; what each value means
         * is decided where the row is drawn.
         */
        public int columnType;
        public int bgType;
        public boolean first;

        /**
         * The class has no setters, but its fields are public, so a title row can still be changed
         * after construction.
         */
        public TypeTitle(String title, int columnType, int bgType, boolean first) {
            this.title = title;
            this.columnType = columnType;
            this.bgType = bgType;
            this.first = first;
        }

        public String getTitle() {
            return title;
        }

        public int getColumnType() {
            return columnType;
        }

        public int getBgType() {
            return bgType;
        }

        public boolean isFirst() {
            return first;
        }

        /**
         * Always 0. The adapter must have a layout registered under this same number, and the
         * number must differ from 1, 2, 3 and 4 so title rows never take another row's layout.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }

    /** The "next batch" row of the range refreshId; refreshIndex is the range's data index. */
    public static class TypeRefresh implements MultiItemEntity {
        public int refreshId;
        public int refreshIndex;

        /**
         * Both numbers are stored with no range check, so a refreshIndex beyond the end of the
         * data is not rejected here.
         */
        public TypeRefresh(int refreshId, int refreshIndex) {
            this.refreshId = refreshId;
            this.refreshIndex = refreshIndex;
        }

        public int getRefreshId() {
            return refreshId;
        }

        public int getRefreshIndex() {
            return refreshIndex;
        }

        /**
         * Always 2, which keeps the refresh button apart from the title (0), work (1, 4) and
         * carousel (3) layouts.
         */
        @Override
        public int getItemType() {
            return 2;
        }
    }

    /**
     * Serializable, as are all its nested response types, so one work or ad can be put into a
     * Bundle or Intent on its own.
     */
    public static class DataBean implements Serializable {
        public List<HomeSmallBean> homeSmall;
        /**
         * videoUserWorks has a setter, so the list can be replaced after parsing; homeSmall has
         * none and is only read.
         */
        public List<VideoUserWorksBean> videoUserWorks;

        public List<HomeSmallBean> getHomeSmall() {
            return homeSmall;
        }

        public List<VideoUserWorksBean> getVideoUserWorks() {
            return videoUserWorks;
        }

        /**
         * Only the list reference is swapped. Rows already built from the old list's elements keep
         * pointing at those elements.
         */
        public void setVideoUserWorks(List<VideoUserWorksBean> videoUserWorks) {
            this.videoUserWorks = videoUserWorks;
        }

        /** The ad carousel row. */
        public static class ADBean implements MultiItemEntity {
            public List<HomeSmallBean> homeSmall;

            /**
             * The list is kept by reference, not copied, so later changes to it appear in the
             * carousel row without building a new ADBean.
             */
            public ADBean(List<HomeSmallBean> homeSmall) {
                this.homeSmall = homeSmall;
            }

            public List<HomeSmallBean> getHomeSmall() {
                return homeSmall;
            }

            @Override
            public int getItemType() {
                // Always 3, the carousel layout; the carousel is a single row no matter how many
                // ads the list holds.
                return 3;
            }
        }

        /** One ad: a picture with a link (or a mini program), or a two-choice vote (interaction). */
        public static class HomeSmallBean implements Serializable {
            public int id;
            public String imageUrl;
            public String foregroundUrl;
            public String middleImageUrl;
            public String gotoUrl;
            public String bottomContent;
            public String winWeixin;
            public String miniprogramPath;
            public String extendString;
            public int prizeOpen;
            /**
             * Stays null when the response has no interaction object, as for a plain picture ad,
             * so check it before reading the vote.
             */
            public InteractionBean interaction;

            public int getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getForegroundUrl() {
                return foregroundUrl;
            }

            public String getMiddleImageUrl() {
                return middleImageUrl;
            }

            public String getGotoUrl() {
                return gotoUrl;
            }

            public String getBottomContent() {
                return bottomContent;
            }

            public String getWinWeixin() {
                return winWeixin;
            }

            public String getMiniprogramPath() {
                return miniprogramPath;
            }

            public String getExtendString() {
                return extendString;
            }

            public int getPrizeOpen() {
                return prizeOpen;
            }

            public InteractionBean getInteraction() {
                return interaction;
            }

            /** The vote: its two answers, their counts so far, and whether this user voted. */
            public static class InteractionBean implements Serializable {
                public String buttonTextLeft;
                public String buttonTextRight;
                public String dymamicText;
                /**
                 * Unlike the button texts, leftPer, rightPer and clickNum have setters, so the
                 * vote's numbers can be changed in place after parsing. Nothing here keeps the
                 * three values in step with each other.
                 */
                public int leftPer;
                public int rightPer;
                public int clickNum;

                public String getButtonTextLeft() {
                    return buttonTextLeft;
                }

                public String getButtonTextRight() {
                    return buttonTextRight;
                }

                public String getDymamicText() {
                    return dymamicText;
                }

                public int getLeftPer() {
                    return leftPer;
                }

                public void setLeftPer(int leftPer) {
                    this.leftPer = leftPer;
                }

                public int getRightPer() {
                    return rightPer;
                }

                public void setRightPer(int rightPer) {
                    this.rightPer = rightPer;
                }

                public int getClickNum() {
                    return clickNum;
                }

                public void setClickNum(int clickNum) {
                    this.clickNum = clickNum;
                }
            }
        }

        /** A user's dub work; the custom fields place it in the feed list. */
        public static class VideoUserWorksBean implements MultiItemEntity, Serializable {
            public int id;
            public int playId;
            public int videoId;
            public String title;
            public String videoTitle;
            public String userVideoUrl;
            public String videoCoverImageUrl;
            public long playNum;
            public int likeNum;
            public int commentCount;
            /**
             * like, likeNum and commentCount have setters so a like or comment can be shown
             * without reloading. setLike does not touch likeNum: liking a work with likeNum 5
             * leaves it at 5 until setLikeNum(6) is also called.
             */
            public boolean like;
            public long createTime;
            /**
             * user, videoFailarmy and contentType are nested objects that stay null when the
             * response omits them, so check each one before reading its fields.
             */
            public UserBean user;
            public VideoFailarmyBean videoFailarmy;
            public ContentTypeBean contentType;
            public List<VideoRoles> videoRoles;
            public List<HotUserWorks> hotUserWorks;
            public List<NewUserWorks> newUserWorks;
            /**
             * Starts at 1, the work layout. setItemType can switch the same object to 4, the other
             * work layout, without building a new row.
             */
            public int itemType = 1;
            /**
             * The custom fields read as 0 and false until their setters run. An unplaced work
             * therefore looks like one placed at index 0 of range 0, so code that relies on them
             * must set all of them when it builds the rows.
             */
            public int customLocationType;
            public int customParentDataIndex;
            public int customCurrentIndex;
            public boolean customIsWatchUserWork;

            public int getId() {
                return id;
            }

            public int getPlayId() {
                return playId;
            }

            public int getVideoId() {
                return videoId;
            }

            public String getTitle() {
                return title;
            }

            public String getVideoTitle() {
                return videoTitle;
            }

            public String getUserVideoUrl() {
                return userVideoUrl;
            }

            public String getVideoCoverImageUrl() {
                return videoCoverImageUrl;
            }

            public long getPlayNum() {
                return playNum;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public boolean isLike() {
                return like;
            }

            public void setLike(boolean like) {
                this.like = like;
            }

            public long getCreateTime() {
                return createTime;
            }

            public UserBean getUser() {
                return user;
            }

            public VideoFailarmyBean getVideoFailarmy() {
                return videoFailarmy;
            }

            public ContentTypeBean getContentType() {
                return contentType;
            }

            public List<VideoRoles> getVideoRoles() {
                return videoRoles;
            }

            public List<HotUserWorks> getHotUserWorks() {
                return hotUserWorks;
            }

            public List<NewUserWorks> getNewUserWorks() {
                return newUserWorks;
            }

            /**
             * Returns the field, not a constant, so the layout follows whatever itemType holds
             * when the adapter asks. After setItemType on a shown row, the adapter must be
             * notified for the row to be rebound with the new layout.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public int getCustomLocationType() {
                return customLocationType;
            }

            public void setCustomLocationType(int customLocationType) {
                this.customLocationType = customLocationType;
            }

            public int getCustomParentDataIndex() {
                return customParentDataIndex;
            }

            public void setCustomParentDataIndex(int customParentDataIndex) {
                this.customParentDataIndex = customParentDataIndex;
            }

            public int getCustomCurrentIndex() {
                return customCurrentIndex;
            }

            public void setCustomCurrentIndex(int customCurrentIndex) {
                this.customCurrentIndex = customCurrentIndex;
            }

            public boolean isCustomIsWatchUserWork() {
                return customIsWatchUserWork;
            }

            public void setCustomIsWatchUserWork(boolean customIsWatchUserWork) {
                this.customIsWatchUserWork = customIsWatchUserWork;
            }

            public static class UserBean implements Serializable {
                public String nickName;
                public String icon;

                public String getNickName() {
                    return nickName;
                }

                public String getIcon() {
                    return icon;
                }
            }

            /** The material series the dubbed video belongs to. */
            public static class VideoFailarmyBean implements Serializable {
                public int id;
                public String title;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }
            }

            public static class ContentTypeBean implements Serializable {
                public String contentTypeName;

                public String getContentTypeName() {
                    return contentTypeName;
                }
            }

            /** A role of the video: its name, voice (sex 1 male), track without it, and its group. */
            public static class VideoRoles implements Serializable {
                public int id;
                public String roleName;
                public int sex;
                public String erasureAudioUrl;
                /**
                 * The elements are boxed Integer. Compare them with equals or after unboxing,
                 * because == on two separately boxed values such as 200 and 200 compares
                 * references and can be false; unboxing a null element throws
                 * NullPointerException.
                 */
                public List<Integer> groupRoleIds;

                public int getId() {
                    return id;
                }

                public String getRoleName() {
                    return roleName;
                }

                public int getSex() {
                    return sex;
                }

                public String getErasureAudioUrl() {
                    return erasureAudioUrl;
                }

                public List<Integer> getGroupRoleIds() {
                    return groupRoleIds;
                }
            }

            /** One of the video's most liked works. */
            public static class HotUserWorks implements Serializable {
                /**
                 * Has the same fields as NewUserWorks, but the two are distinct types, so a list
                 * of one cannot be passed where the other is expected.
                 */
                public int id;
                public String nickName;
                public String userIcon;

                public int getId() {
                    return id;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getUserIcon() {
                    return userIcon;
                }
            }

            /** One of the video's newest works. */
            public static class NewUserWorks implements Serializable {
                /**
                 * Kept apart from HotUserWorks, so a change to one class's fields does not carry
                 * over to the other.
                 */
                public int id;
                public String nickName;
                public String userIcon;

                public int getId() {
                    return id;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getUserIcon() {
                    return userIcon;
                }
            }
        }
    }
}
