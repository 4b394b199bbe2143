/*
 * Fetches the unit list for one book with YanShiApiFactory.getBookPaths. A response message
 * exactly equal to "success" passes its data to showBookPaths. Any other message, or a stream
 * error, goes to showError. The subscription is registered through addDisposable.
 */
package com.veldarex.client.ui.yanshi.book;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class YanShiBookDeatilPresenter extends BasePresenter<YanShiBookDetailConstract.View> implements YanShiBookDetailConstract.Presenter{


    public YanShiBookDeatilPresenter(YanShiBookDetailConstract.View v) {
        super(v);
    }

    public void loadBookDetail(int bookId){
        addDisposable(YanShiApiFactory.getBookPaths(bookId)
                .subscribe(response -> {
                    if("success".equals(response.getMsg())){
                        mView.showBookPaths(response.getData());
                    }else{
                        mView.showError(response.getMsg());
                    }
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                }));
    }
}
