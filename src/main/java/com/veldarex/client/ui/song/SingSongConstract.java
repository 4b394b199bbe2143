/*
 * Declares the callbacks that SingSongPresenter drives on the song screen; the Presenter interface
 * declares no methods.
 */
package com.veldarex.client.ui.song;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.song.SongDataBean;

public class SingSongConstract {

    public interface Presenter {
    }

    public interface View extends IBaseView {
        void showSongInfo(SongDataBean song);

        void showSuccessMessage(String s);

        void showErrorMessage(String s);

        void hideLoading5();
    }
}
