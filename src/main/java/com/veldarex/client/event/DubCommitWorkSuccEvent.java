package com.veldarex.client.event;

/**
 * A dubbing work was published: its id and title, and the share order.
 */
public class DubCommitWorkSuccEvent {

    public int workId;
    public String title;
    public int shareOrder;

    public DubCommitWorkSuccEvent(int workId, String title, int shareOrder) {
        this.workId = workId;
        this.title = title;
        this.shareOrder = shareOrder;
    }

    public int getWorkId() {
        return workId;
    }

    public String getTitle() {
        return title;
    }

    public int getShareOrder() {
        return shareOrder;
    }
}
