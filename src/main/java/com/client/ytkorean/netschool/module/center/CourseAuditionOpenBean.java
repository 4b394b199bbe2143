package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * Trial open classes grouped by tab; no screen hosted now reads them.
 */
public class CourseAuditionOpenBean extends BaseData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The open-class section: its title and subtitle, and its tabs.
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
         * One tab and its open classes.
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
             * An open class (title, videoImg, videoUrl), as the all-courses list has it.
             */
            public static class VideoBean extends AllCourseOpenBean.DataBean {
            }
        }
    }
}
