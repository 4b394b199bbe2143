/*
 * Maps one unit of a book, with its sections in the order the response lists them. Each section
 * carries its own complete flag.
 */
package com.veldarex.client.module.yanshi.book;

import java.util.List;

/**
 * A unit of a book with its sections (each a dialogue) and how many of them the user finished.
 */
public class BookPathBean {

    public int id;
    public String name;
    public String title;
    /**
     * The count is taken as sent. It is not computed from the sections' complete flags, and
     * nothing here keeps the two in step.
     */
    public int completeNum;
    public List<BookSections> sections;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    /**
     * May be null when the response has no sections, because no empty list is filled in.
     */
    public List<BookSections> getSections() {
        return sections;
    }

    public static class BookSections {
        public int id;
        public String name;
        public String title;
        public boolean complete;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public boolean isComplete() {
            return complete;
        }
    }
}
