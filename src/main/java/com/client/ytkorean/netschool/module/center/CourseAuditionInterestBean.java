package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * Trial interest lessons grouped by tab; no screen hosted now reads them.
 */
public class CourseAuditionInterestBean extends BaseData {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One section: its title and subtitle, and its tabs.
     */
    public static class DataBean {
        public String title;
        public String subTitle;
        public List<DataSubBean> subBean;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public List<DataSubBean> getSubBean() {
            return subBean;
        }

        /**
         * One tab and its lessons.
         */
        public static class DataSubBean {
            public int id;
            public String tab;
            public List<VideoBean> videoBean;

            public int getId() {
                return id;
            }

            public String getTab() {
                return tab;
            }

            public List<VideoBean> getVideoBean() {
                return videoBean;
            }

            /**
             * An interest course at its lesson (id, leessonId), with the row's texts and pictures.
             */
            public static class VideoBean extends AllCourseInterestBean.DataBean {
                public String title;
                public String subTitle;
                public String coverUrl;
                public String icon;

                public String getTitle() {
                    return title;
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }

                public String getIcon() {
                    return icon;
                }
            }
        }
    }
}
