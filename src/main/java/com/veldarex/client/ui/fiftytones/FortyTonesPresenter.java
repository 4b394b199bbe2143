/*
 * Each loadPracticeNum call fetches the progress once. A success bean goes to showPracticeNum,
 * while a non-success msg or a failed request goes to showError with its message.
 */
package com.veldarex.client.ui.fiftytones;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

/**
 * Loads the user's progress on the 40 letters for the home screen.
 */
public class FortyTonesPresenter extends BasePresenter<FortyTonesConstract.View> implements FortyTonesConstract.Presenter {

    public FortyTonesPresenter(FortyTonesConstract.View view) {
        super(view);
    }

    public void loadPracticeNum() {
        addDisposable(FortyApiFactory.getPracticeProgress().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showPracticeNum(bean);
            } else {
                mView.showError(bean.getMsg());
            }
        }, throwable -> mView.showError(throwable.getMessage())));
    }
}
