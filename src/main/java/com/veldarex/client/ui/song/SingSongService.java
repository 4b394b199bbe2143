package com.veldarex.client.ui.song;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.veldarex.client.module.song.SearchSongDataBean;
import com.veldarex.client.module.song.SongDataBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the songs: the paged list, opening a section, the song being played,
 * search, seeing a new song and wishing for one.
 */
public interface SingSongService {

    @GET("api/song/page")
    Observable<BaseDataT<SongDataBean>> loadSongPage(@Query("page") int page, @Query("size") int size);

    @GET("api/song/section")
    Observable<BaseData> loadSection(@Query("id") int id);

    @GET("api/song/playing")
    Observable<BaseData> setPlayingSection(@Query("id") int id);

    @GET("api/song/search")
    Observable<SearchSongDataBean> searchSongs(@Query("keyWord") String keyWord);

    @GET("api/song/section")
    Observable<BaseDataT<String>> fetchSong(@Query("id") int id);

    @GET("api/song/delete")
    Observable<BaseDataT<String>> deleteSong(@Query("id") int id);

    @POST("api/song/wish")
    Observable<BaseDataT<String>> addWishSong(@Query("name") String name, @Query("author") String author);
}
