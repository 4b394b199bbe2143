/*
 * Loads the idol list and binds a chosen idol through MainApiFactory, forwarding the results to
 * ChooseIdolConstract.View. Unlike MainPresenter, it reports both non-success messages and thrown
 * errors.
 */
package com.veldarex.client.ui.main.chooseidol;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.main.MainApiFactory;

public class ChooseIdolPresenter extends BasePresenter<ChooseIdolConstract.View> implements ChooseIdolConstract.Presenter {
    public ChooseIdolPresenter(ChooseIdolConstract.View view) {
        super(view);
    }

    public void loadIdols() {
        // A msg other than "success" is shown as the error text, and so is the throwable's message
        // on failure; either way the activity's showError also closes the loading dialog.
        addSubscription(MainApiFactory.getIdolList().subscribe(idolBean -> {
                    if ("success".equals(idolBean.getMsg())) {
                        mView.showIdols(idolBean);
                    }else {
                        mView.showError(idolBean.getMsg());
                    }
                },
                throwable -> mView.showError(throwable.getMessage())));
    }

    /**
     * Binding goes through MainApiFactory.bindIdol with the idol id. onIdolBound fires only on a "success"
     * message.
     */
    public void bindIdol(int idolId){
        addSubscription(MainApiFactory.bindIdol(idolId).subscribe(resultBean -> {
            if ("success".equals(resultBean.getMsg())) {
                mView.onIdolBound(resultBean);
            }
            else {
                mView.showBindError(resultBean.getMsg());
            }
        }, throwable -> {
            mView.showBindError(throwable.getMessage());
        }));
    }
}
