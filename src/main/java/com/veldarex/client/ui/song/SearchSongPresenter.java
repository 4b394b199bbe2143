/*
 * Sends song requests through SingSongFactory and sends each reply to the view, registering every
 * subscription with addDisposable. A reply counts as success only when its msg equals "success"
 * exactly, and the constant-first equals also handles a null msg. Other messages go to a failure
 * callback or a toast, and stream errors show either the throwable's message or the error state.
 */
package com.veldarex.client.ui.song;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.veldarex.client.module.song.SearchSongDataBean;

import io.reactivex.functions.Consumer;

public class SearchSongPresenter extends BasePresenter<SearchSongConstract.View> implements SearchSongConstract.Presenter {

    public SearchSongPresenter(SearchSongConstract.View v) {
        super(v);
    }

    /**
     * The result goes to onSearchSuccess or onSearchFailed, both of which SearchSongActivity
     * leaves empty, so only a thrown error is visible, as a toast.
     */
    public void fetchSong( int id){
        addDisposable(SingSongFactory.fetchSong(id).subscribe(new Consumer<BaseDataT<String>>() {
            @Override
            public void accept(BaseDataT<String> stringBaseData) throws Exception {
                if ("success".equals(stringBaseData.getMsg())){
                    view.onSearchSuccess(stringBaseData.getMsg());
                }else {
                    view.onSearchFailed(stringBaseData.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showToast(throwable.getMessage());
            }
        }));
    }


    /**
     * A successful delete is silent. Any other msg is shown as a toast.
     */
    public void deleteSong(int id){
        addDisposable(SingSongFactory.deleteSong(id).subscribe(new Consumer<BaseDataT<String>>() {
            @Override
            public void accept(BaseDataT<String> stringBaseData) throws Exception {
                if(!"success".equals(stringBaseData.getMsg())){
                    view.showToast(stringBaseData.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showToast(throwable.getMessage());
            }
        }));
    }


    // 许愿歌曲
    public void addWishSong(String songName, String songAuthor) {
        // Success and failure both go to the view, which shows the success toast or the server
        // message.
        addDisposable(SingSongFactory.addWishSong(songName, songAuthor).subscribe(new Consumer<BaseDataT<String>>() {
            @Override
            public void accept(BaseDataT<String> stringBaseData) throws Exception {
                if ("success".equals(stringBaseData.getMsg())){
                    view.onAddWishSuccess(stringBaseData.getMsg());
                }else {
                    view.onAddWishFailed(stringBaseData.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showToast(throwable.getMessage());
            }
        }));
    }

    //搜索歌曲
    public void searchSongs(String keyWord){
        // A non-success reply shows its msg as a toast only if the msg is not empty, then shows
        // the error state. A thrown error shows the error state with no toast. A success with
        // empty data reaches showSongs, which also falls back to showError.
        addDisposable(SingSongFactory.searchSongs(keyWord).subscribe(new Consumer<SearchSongDataBean>() {
            @Override
            public void accept(SearchSongDataBean searchSongDataBean) throws Exception {
                if("success".equals(searchSongDataBean.getMsg())){
                    view.showSongs(searchSongDataBean.getData());
                }else {
                    if(!TextUtils.isEmpty(searchSongDataBean.getMsg())){
                        view.showToast(searchSongDataBean.getMsg());
                    }
                    view.showError();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showError();
            }
        }));
    }
}
