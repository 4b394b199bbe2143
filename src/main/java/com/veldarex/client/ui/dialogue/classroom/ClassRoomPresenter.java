/*
 * Fetches the point map for the classroom screen and routes the result to the view.
 */
package com.veldarex.client.ui.dialogue.classroom;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.dialogue.DialogueApiFactory;

public class ClassRoomPresenter extends BasePresenter<ClassRoomConstract.View> implements ClassRoomConstract.Presenter {


    public ClassRoomPresenter(ClassRoomConstract.View view) {
        super(view);
    }

    /**
     * Only a msg of "success" reaches showPointMap; other messages and request failures go to
     * showError. ClassRoomActivity passes type 2.
     */
    public void loadClassRoom(int type) {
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
