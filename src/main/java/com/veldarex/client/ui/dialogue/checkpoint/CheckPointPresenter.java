/*
 * Fetches the point map for the check-point screen and routes the result to the view.
 */
package com.veldarex.client.ui.dialogue.checkpoint;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.dialogue.DialogueApiFactory;

public class CheckPointPresenter extends BasePresenter<CheckPointConstract.View> implements CheckPointConstract.Presenter {


    public CheckPointPresenter(CheckPointConstract.View view) {
        super(view);
    }

    /**
     * A response counts as success only when its msg equals "success"; any other msg, and a failed
     * request's exception message, goes to showError. The subscription is registered through
     * addDisposable.
     */
    public void loadCheckPoints(int type) {
        addDisposable(DialogueApiFactory.getPointMap(type)
                .subscribe(bean -> {
                    if ("success".equals(bean.getMsg())) {
                        view.showPointMap(bean);
                    } else {
                        view.showError(bean.getMsg());
                    }
                }, throwable -> {
                    view.showError(throwable.getMessage());
                }));
    }
}
