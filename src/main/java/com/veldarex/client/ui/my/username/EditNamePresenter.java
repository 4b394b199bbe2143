/*
 * Sends a nickname change to the server through MeApiFactory and routes the reply to the view. A
 * "success" message goes to onNameUpdated; any other message, or an error, goes to showMessage.
 */
package com.veldarex.client.ui.my.username;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.ui.my.MeApiFactory;

import io.reactivex.functions.Consumer;


public class EditNamePresenter extends BasePresenter<EditNameConstract.View> implements EditNameConstract.Presenter {
    public EditNamePresenter(EditNameConstract.View view) {
        super(view);
    }

    public void updateName(final String name) {
        // The subscription is registered with the base presenter through addDisposable.
        addDisposable(MeApiFactory.updateNickname(name).
                subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) throws Exception {
                        // Comparing from the literal side means a null message goes to showMessage
                        // instead of throwing.
                        if ("success".equals(baseData.getMsg())) {
                            view.onNameUpdated(baseData);
                        } else {
                            view.showMessage(baseData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a request failure the throwable's own message is shown to the user.
                        view.showMessage(throwable.getMessage());
                    }
                }));
    }
}
