/*
 * Sends the song screen's three requests through SingSongFactory and routes each reply back to the
 * view. A message equal to "success" counts as success, and each subscription is handed to
 * addDisposable.
 */
package com.veldarex.client.ui.song;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class SingSongPresenter extends BasePresenter<SingSongConstract.View> implements SingSongConstract.Presenter {

    public SingSongPresenter(SingSongConstract.View view) {
        super(view);
    }

    /**
     * Replies go only to showSuccessMessage or showErrorMessage, and a thrown error is shown as a
     * toast of its message.
     */
    public void loadSection(int id) {
        addDisposable(SingSongFactory.loadSection(id).subscribe(dataBaseData -> {
            if ("success".equals(dataBaseData.getMsg())) {
                mView.showSuccessMessage(dataBaseData.getMsg());
            } else {
                mView.showErrorMessage(dataBaseData.getMsg());
            }
        }, throwable -> {
            mView.showToast(throwable.getMessage());
        }));
    }

    /**
     * Stays silent on success and toasts the server message or the error message otherwise.
     */
    public void setPlayingSection(int id) {
        addDisposable(SingSongFactory.setPlayingSection(id).subscribe(dataBaseData -> {
            if (!"success".equals(dataBaseData.getMsg())) {
                mView.showToast(dataBaseData.getMsg());
            }
        }, throwable -> {
            mView.showToast(throwable.getMessage());
        }));
    }


    public void loadSongPage(int page, int size) {
        addDisposable(SingSongFactory.loadSongPage(page, size).subscribe(dataBaseData -> {
            if ("success".equals(dataBaseData.getMsg())) {
                mView.showSongInfo(dataBaseData.getData());
            } else {
                // A failed reply shows its message only when it is non-empty, but it always calls
                // showError; a thrown error calls showError with no toast.
                if (!TextUtils.isEmpty(dataBaseData.getMsg())) {
                    mView.showToast(dataBaseData.getMsg());
                }
                mView.showError();
            }
        }, throwable -> {
            mView.showError();
        }));
    }
}
