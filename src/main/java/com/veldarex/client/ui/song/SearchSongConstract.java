/*
 * Contract between the song search screen and its presenter. View lists the result callbacks, and
 * Presenter declares nothing, so calls go to SearchSongPresenter's own methods.
 */
package com.veldarex.client.ui.song;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.song.SongDetailDataBean;

import java.util.List;

public class SearchSongConstract {

    public interface View extends IBaseView {
        void showSongs(List<SongDetailDataBean> songs);
        void onAddWishSuccess(String msg);
        void onAddWishFailed(String msg);

        void onSearchSuccess(String msg);
        void onSearchFailed(String msg);

    }

    public interface Presenter {
    }
}
