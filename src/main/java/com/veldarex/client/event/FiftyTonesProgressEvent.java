/*
 * Carries one progress update as five public values fixed by the constructor. Each getter returns
 * its field unchanged, and nothing here checks that studied and left add up to count.
 */
package com.veldarex.client.event;

/**
 * The Hangul letters progress: count learned of 40, with the title and type shown.
 */
public class FiftyTonesProgressEvent {

    public int count;
    public int studied;
    public int left;
    public String title;
    public String type;

    /**
     * The fields are stored in parameter order. The three ints come as count, studied, left, so
     * swapped arguments still compile but mix them up.
     */
    public FiftyTonesProgressEvent(int count, int studied, int left, String title, String type) {
        this.count = count;
        this.studied = studied;
        this.left = left;
        this.title = title;
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public int getStudied() {
        return studied;
    }

    public int getLeft() {
        return left;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
