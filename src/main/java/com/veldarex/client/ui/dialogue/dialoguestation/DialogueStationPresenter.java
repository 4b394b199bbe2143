/*
 * Fetches the stations of one section by id and passes the response to the view.
 */
package com.veldarex.client.ui.dialogue.dialoguestation;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.dialogue.DialogueApiFactory;

public class DialogueStationPresenter extends BasePresenter<DialogueStationConstract.View> implements DialogueStationConstract.Presenter {

    public DialogueStationPresenter(DialogueStationConstract.View view) {
        super(view);
    }


    /**
     * Only a msg equal to "success" reaches showStationList. Any other msg becomes the error text,
     * and a failed request shows the exception message. The subscription is registered through
     * addDisposable.
     */
    public void loadStations(int id) {
        addDisposable(DialogueApiFactory.getStationList(id).subscribe(investBean -> {
            if ("success".equals(investBean.getMsg())) {
                view.showStationList(investBean);
            } else {
                view.showError(investBean.getMsg());
            }

        }, e -> view.showError(e.getMessage())));
    }


}
