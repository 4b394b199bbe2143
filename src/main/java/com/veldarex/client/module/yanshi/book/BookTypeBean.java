package com.veldarex.client.module.yanshi.book;

/**
 * A level of the TOPIK books (a tab).
 */
public class BookTypeBean {

    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
