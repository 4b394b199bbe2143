/*
 * Event payload whose three constructors each fill one subset of fields and set listType to 1, 2
 * or 3; the getters return the fields unchanged. Fields that a constructor does not set keep their
 * Java defaults, so readers should branch on getListType before using any of the others.
 */
package com.veldarex.client.event;

import com.veldarex.client.module.recommend.PopularVideoBean;
import java.util.List;

/**
 * What the work list screen shows (sticky): listType 1 shows works from startPosition; 2 pages
 * through works rangeStart..rangeEnd from loadStart, loadCount at a time; 3 loads the work of
 * playId and pages by pageIndex.
 */
public class DubWorkListDataEvent {

    public int listType;
    public int startPosition;
    public List<PopularVideoBean.DataBean.VideoUserWorksBean> works;
    public int playId;
    public int pageIndex;
    public boolean lastPage;
    public int rangeStart;
    public int rangeEnd;
    public int loadStart;
    public int loadCount;

    /**
     * listType 1 sets only startPosition and works; playId and the range and paging fields stay 0,
     * and lastPage stays false.
     */
    public DubWorkListDataEvent(int startPosition, List<PopularVideoBean.DataBean.VideoUserWorksBean> works) {
        this.startPosition = startPosition;
        this.works = works;
        this.listType = 1;
    }

    /**
     * listType 2 stores all six arguments as given, with no check that loadStart lies within
     * rangeStart..rangeEnd.
     */
    public DubWorkListDataEvent(int startPosition, int rangeStart, int rangeEnd, int loadStart, int loadCount, List<PopularVideoBean.DataBean.VideoUserWorksBean> works) {
        this.startPosition = startPosition;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.loadStart = loadStart;
        this.loadCount = loadCount;
        this.works = works;
        this.listType = 2;
    }

    /**
     * listType 3 carries no works, so getWorks returns null and startPosition stays 0.
     */
    public DubWorkListDataEvent(int playId, int pageIndex, boolean lastPage) {
        this.playId = playId;
        this.pageIndex = pageIndex;
        this.lastPage = lastPage;
        this.listType = 3;
    }

    public int getListType() {
        return listType;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public List<PopularVideoBean.DataBean.VideoUserWorksBean> getWorks() {
        return works;
    }

    public int getPlayId() {
        return playId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public int getRangeStart() {
        return rangeStart;
    }

    public int getRangeEnd() {
        return rangeEnd;
    }

    public int getLoadStart() {
        return loadStart;
    }

    public int getLoadCount() {
        return loadCount;
    }
}
