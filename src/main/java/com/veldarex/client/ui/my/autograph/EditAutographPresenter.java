/*
 * Sends the new signature through MeApiFactory.updatePersonWords and turns the reply into one view
 * call: onAutographUpdated on success, or showMessage otherwise.
 */
package com.veldarex.client.ui.my.autograph;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.module.user.UserInfo;
import com.veldarex.client.ui.my.MeApiFactory;

import io.reactivex.functions.Consumer;

public class EditAutographPresenter extends BasePresenter<EditAutographConstract.View> implements EditAutographConstract.Presenter {
    public EditAutographPresenter(EditAutographConstract.View view) {
        super(view);
    }

    @Override
    public void updateAutograph(String autograph) {
        // The subscription is registered with addDisposable so that BasePresenter can dispose of
        // it.
        addDisposable(MeApiFactory.updatePersonWords(autograph).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) throws Exception {
                // Only a msg of exactly "success" counts as success; any other msg, including
                // null, is passed to showMessage as it is.
                if ("success".equals(userInfo.getMsg())) {
                    view.onAutographUpdated(userInfo);
                } else {
                    view.showMessage(userInfo.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On a network or parsing error the exception's message is shown, and that message
                // may be null.
                view.showMessage(throwable.getMessage());
            }
        }));
    }
}
