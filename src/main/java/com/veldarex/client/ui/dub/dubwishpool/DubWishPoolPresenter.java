/*
 * Sends a wish to the server through DubApiFactory.submitDubWish and reports the outcome to the
 * view. The activity passes its name, role, scene and note into movie, video, content and other,
 * in that order. The subscription is handed to addDisposable.
 */
package com.veldarex.client.ui.dub.dubwishpool;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.ui.dub.DubApiFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DubWishPoolPresenter extends BasePresenter<DubWishPoolConstract.View> implements DubWishPoolConstract.Presenter {
    public DubWishPoolPresenter(DubWishPoolConstract.View view) {
        super(view);
    }

    public void submitWish(String movie, String video, String content, String other) {
        Disposable subscribe = DubApiFactory.submitDubWish(movie, video, content, other)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) {
                        // Success is judged by the message text alone: only a msg of exactly
                        // "success" counts, and any other msg, including null, is passed on as the
                        // error text.
                        if ("success".equals(baseData.getMsg())) {
                            mView.onWishSuccess();
                        } else {
                            mView.onWishError(baseData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Transport or parsing failures surface their exception message, which may
                        // be null.
                        mView.onWishError(throwable.getMessage());
                    }
                });
        addDisposable(subscribe);
    }
}
