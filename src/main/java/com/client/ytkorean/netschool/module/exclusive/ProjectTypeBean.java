/*
 * Maps the list of 1-on-1 project types from a server response, where each entry pairs one project
 * (id and name) with its subjects. The nested types implement Serializable so an entry can be
 * serialized whole, for example as an Android Intent extra. The outer response class does not
 * implement it.
 */
package com.client.ytkorean.netschool.module.exclusive;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The 1-on-1 project types, each with its subjects (one tab per type).
 */
public class ProjectTypeBean extends BaseData {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public EduProjectBean eduProject;
        public List<SubjectsBean> subjects;

        public EduProjectBean getEduProject() {
            return eduProject;
        }

        public List<SubjectsBean> getSubjects() {
            return subjects;
        }
    }

    public static class EduProjectBean implements Serializable {
        public int id;
        public String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * TeachersListBean reuses this type for each teacher's subjects, so changing its fields
     * changes both responses.
     */
    public static class SubjectsBean implements Serializable {
        public int id;
        public String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
