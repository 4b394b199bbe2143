package com.veldarex.client.module.courserefuel;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The caller's booking (api/courseRefuel/list): its days (startTime to endTime), the time it can
 * be used until (appointmentTime), its type (1 booked days, 2 time-limited) and the lessons it
 * gives; no lessons when nothing is booked.
 */
public class CourseRefuelListData extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public long startTime;
        public long endTime;
        public long appointmentTime;
        public int type;
        public List<CourseRefuelsBean> courseRefuels;

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getAppointmentTime() {
            return appointmentTime;
        }

        public int getType() {
            return type;
        }

        public List<CourseRefuelsBean> getCourseRefuels() {
            return courseRefuels;
        }

        /** A lesson row; type 1 course, 2 question time, 3 trial class, 4 news. */
        public static class CourseRefuelsBean implements Serializable, MultiItemEntity {
            public int type;
            public String title;
            public String introduce;
            public String teacherName;
            public String teacherImg;

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getTeacherImg() {
                return teacherImg;
            }

            @Override
            public int getItemType() {
                return 1;
            }
        }

        /** A section title row. */
        public static class Title implements Serializable, MultiItemEntity {
            public String title;

            public Title(String title) {
                this.title = title;
            }

            public String getTitle() {
                return title;
            }

            @Override
            public int getItemType() {
                return 0;
            }
        }

        /** The row that offers a new booking when the last one has expired. */
        public static class Empty implements Serializable, MultiItemEntity {
            @Override
            public int getItemType() {
                return 2;
            }
        }
    }
}
