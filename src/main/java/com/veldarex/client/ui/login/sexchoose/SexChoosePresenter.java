/*
 * Sends the chosen sex through MeApiFactory.updateSex and shows the view's loading dialog for the
 * request. The dialog is hidden on every outcome, and the view gets either the success callback or
 * an error message.
 */
package com.veldarex.client.ui.login.sexchoose;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.my.MeApiFactory;

/**
 * @Description: 性别选择presenter
 */
public class SexChoosePresenter extends BasePresenter<SexChooseConstract.View> implements SexChooseConstract.Presenter{

    public SexChoosePresenter(SexChooseConstract.View view) {
        super(view);
    }
    public void chooseSex(int sex) {
        // Loading is shown before subscribing, and both the success and error paths hide it again.
        view.showLoading();
        addDisposable(MeApiFactory.updateSex(sex)
                .subscribe(userInfo -> {
                    view.hideLoading();
                    if ("success".equals(userInfo.getMsg())) {
                        // The sex passed back is the argument sent, not a value from the response.
                        view.onSexSaved(userInfo,sex);
                    } else {
                        view.showError(userInfo.getMsg());
                    }
                }, throwable -> {
                    view.showError(throwable.getMessage());
                    view.hideLoading();
                }));
    }

}
