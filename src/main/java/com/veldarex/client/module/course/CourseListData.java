/*
 * Nests the page twice: the response's data is one DataBean whose list holds the ListBean videos.
 * Reaching a video therefore means getData().getList() and then an index, and either step may give
 * null. Each ListBean carries the id, title, cover title and image, video address, author and
 * people count, all public fields returned as they are.
 */
package com.veldarex.client.module.course;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * A page of public-class videos.
 */
public class CourseListData extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            public int id;
            public String title;
            public String coverTitle;
            public String coverUrl;
            public String videoUrl;
            public String author;
            /**
             * This is an int, so it reads 0 when the count was never set.
             */
            public int peopleCount;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverTitle() {
                return coverTitle;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getAuthor() {
                return author;
            }

            public int getPeopleCount() {
                return peopleCount;
            }
        }
    }
}
