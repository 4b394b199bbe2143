/*
 * Loads book categories with YanShiApiFactory.getBookTypes. A message exactly equal to "success"
 * hands the data to showBookTypes. Otherwise a non-empty message is shown as a toast and showError
 * is called. Stream errors skip the toast and call showError directly.
 */
package com.veldarex.client.ui.yanshi.book;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class YanShiBookPresenter extends BasePresenter<YanShiBookConstract.View> implements YanShiBookConstract.Presenter{


    public YanShiBookPresenter(YanShiBookConstract.View v) {
        super(v);
    }

    public void loadBookTypes(){
        addDisposable(YanShiApiFactory.getBookTypes()
                .subscribe(response -> {
                    if("success".equals(response.getMsg())){
                        mView.showBookTypes(response.getData());
                    }else{
                        if(!TextUtils.isEmpty(response.getMsg())){
                            mView.showToast(response.getMsg());
                        }
                        mView.showError();
                    }
                }, throwable -> {
                    mView.showError();
                }));
    }
}
