/*
 * Static wrappers over SingSongService for the song screens. Each wrapper forwards its arguments
 * unchanged to the endpoint of the same name and adds the thread switch, so presenters only
 * subscribe and dispose.
 */
package com.veldarex.client.ui.song;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.veldarex.client.module.song.SearchSongDataBean;
import com.veldarex.client.module.song.SongDataBean;

import io.reactivex.Observable;

/**
 * A SingSongService on the base URL, results on the main thread.
 */
public class SingSongFactory {

    /**
     * Builds a new proxy on each call; calling it directly skips ioMain(), which leaves the choice
     * of threads to the caller.
     */
    public static SingSongService service() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(SingSongService.class);
    }

    /**
     * page and size go into the query as given; this method checks neither.
     */
    public static Observable<BaseDataT<SongDataBean>> loadSongPage(int page, int size) {
        return service().loadSongPage(page, size).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> loadSection(int id) {
        return service().loadSection(id).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> setPlayingSection(int id) {
        return service().setPlayingSection(id).compose(RxSchedulers.ioMain());
    }

    public static Observable<SearchSongDataBean> searchSongs(String keyWord) {
        return service().searchSongs(keyWord).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseDataT<String>> fetchSong(int id) {
        return service().fetchSong(id).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseDataT<String>> deleteSong(int id) {
        return service().deleteSong(id).compose(RxSchedulers.ioMain());
    }

    /**
     * name and author travel as query parameters even though the request is a POST; a null author
     * leaves that parameter out of the URL.
     */
    public static Observable<BaseDataT<String>> addWishSong(String name, String author) {
        return service().addWishSong(name, author).compose(RxSchedulers.ioMain());
    }
}
