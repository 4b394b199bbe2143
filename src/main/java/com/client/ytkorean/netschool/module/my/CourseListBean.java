/*
 * Maps one project's course list response into three groups: a SupervisionCourseBean of main
 * courses, a list of interest courses and a list of open classes. Main courses and open classes
 * implement MultiItemEntity, and NewInterestCourseBean wraps the interest courses. All three can
 * therefore become rows of one multi-type adapter, alongside CourseTitleBean headings.
 */
package com.client.ytkorean.netschool.module.my;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * One project's courses: its main courses, interest courses and open classes.
 */
public class CourseListBean extends BaseData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This reuses SupervisionCourseBean, so the object from the response is itself a list row
         * of TYPE 1.
         */
        public SupervisionCourseBean commodityCourse;
        public List<InterestCoursesBean> interestCourses;
        /**
         * Each open class here is already a list row and can be added to the adapter directly,
         * with no wrapper.
         */
        public List<CourseOpensBean> courseOpens;

        public SupervisionCourseBean getCommodityCourse() {
            return commodityCourse;
        }

        public List<InterestCoursesBean> getInterestCourses() {
            return interestCourses;
        }

        public List<CourseOpensBean> getCourseOpens() {
            return courseOpens;
        }

        public static class InterestCoursesBean {
            public long id;
            public String name;
            public String desc;
            public String coverImg;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getCoverImg() {
                return coverImg;
            }
        }

        /**
         * An open class: a recorded video anyone may watch.
         */
        public static class CourseOpensBean implements MultiItemEntity {
            /**
             * Type 4 keeps open-class rows apart from the main (1), title (2) and interest (3)
             * rows in the same adapter.
             */
            public static final int TYPE = 4;
            public String title;
            public String videoImg;
            public String videoUrl;

            @Override
            public int getItemType() {
                return TYPE;
            }
        }
    }
}
