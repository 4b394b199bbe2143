package com.veldarex.client.module.song;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * The songs whose name or singer holds the searched word.
 */
public class SearchSongDataBean extends BaseData {

    public List<SongDetailDataBean> data;

    public List<SongDetailDataBean> getData() {
        return data;
    }
}
