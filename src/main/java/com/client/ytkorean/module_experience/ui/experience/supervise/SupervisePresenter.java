/*
 * Loads one supervised class and hands the result to the view, splitting the server's reply
 * between showClassData and showMessage.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.module_experience.api.ExpApiFactory;

public class SupervisePresenter extends BasePresenter<SuperviseConstract.View> implements SuperviseConstract.Presenter {

    public SupervisePresenter(SuperviseConstract.View view) {
        super(view);
    }

    /** The supervised class's video, schedule and services; msg other than "success" is shown. */
    public void loadSuperviseClass(int classId) {
        addSubscribe(ExpApiFactory.getSuperviseClass(classId).subscribe(classBean -> {
            // Comparing on the literal keeps a null msg from throwing; such a reply reaches
            // showMessage with null.
            if ("success".equals(classBean.getMsg())) {
                mView.showClassData(classBean);
            } else {
                mView.showMessage(classBean.getMsg());
            }
        }, throwable -> mView.showMessage(throwable.getMessage())));
    }
}
