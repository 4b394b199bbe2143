/*
 * Fetches the dub play types and hands them to the view, registering the subscription through
 * addDisposable. showPlayTypes runs only when the response message equals "success" and its data
 * is non-null, so the view's getData().size() call never receives null data. Any other response
 * shows its own message, and a failed request shows the error's message.
 */
package com.veldarex.client.ui.dub.dubuserwork;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.dub.DubApiFactory;

/**
 * @className: DubUserWorkPresenter
 * @module 配音作品区Prsenter
 */
public class DubUserWorkPresenter extends BasePresenter<DubUserWorkConstract.View> implements DubUserWorkConstract.Presenter{

    public DubUserWorkPresenter(DubUserWorkConstract.View view) {
        super(view);
    }

    public void loadPlayTypes() {
        addDisposable(DubApiFactory.getDubPlayTypes().subscribe(
                playTypes-> {
                    if ("success".equals(playTypes.getMsg())) {
                        if (playTypes.getData() != null) {
                            view.showPlayTypes(playTypes);
                        } else {
                            view.showMessage(playTypes.getMsg());
                        }
                    } else {
                        view.showMessage(playTypes.getMsg());
                    }
                },
                throwable -> {
                    view.showMessage(throwable.getMessage());
                }
        ));
    }
}
