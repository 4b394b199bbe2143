/*
 * Maps one page of the scene list response. A reader goes through getData() to getHome() for the
 * header title, description and image, and to getBooks() for that page's scene entries. Nothing
 * here fills defaults, so home, books or any string field may be null when the response leaves it
 * out.
 */
package com.veldarex.client.module.scene;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * A page of the scene list, with the list's header (home) on every page.
 */
public class SceneListInfoBean extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The header is sent again with each page. A page after the first can overwrite or reuse
         * it, with the same result either way.
         */
        public HomeBean home;
        public List<BooksBean> books;

        public HomeBean getHome() {
            return home;
        }

        public List<BooksBean> getBooks() {
            return books;
        }

        public static class HomeBean {
            public String title;
            public String describe;
            public String img;

            public String getTitle() {
                return title;
            }

            public String getDescribe() {
                return describe;
            }

            public String getImg() {
                return img;
            }
        }

        public static class BooksBean {
            /**
             * Kept as a long. An id passed on to later requests should stay a long so large values
             * are not cut short.
             */
            public long id;
            public String name;
            public String desc;
            public String img;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
