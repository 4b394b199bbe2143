/*
 * Fetches the dialogue home's index and detail data through DialogueApiFactory and hands each
 * result to the view. A msg of "success" passes the data on; any other msg, or a thrown error's
 * message, goes to the matching error callback. Index and detail failures arrive on separate
 * callbacks, so the view can treat them differently.
 */
package com.veldarex.client.ui.dialogue;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class DialogueIndexPresenter extends BasePresenter<DialogueIndexConstract.View> implements DialogueIndexConstract.Presenter{
    public DialogueIndexPresenter(DialogueIndexConstract.View view) {
        super(view);
    }

    public void loadIndexData(){
       addSubscription(DialogueApiFactory.getDialogueIndex().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showIndexData(bean.getData());
            }else {
                mView.showIndexError(bean.getMsg());
            }
        },throwable -> mView.showIndexError(throwable.getMessage())));
        
    }

    public void loadDetailData(){
        addSubscription(DialogueApiFactory.getDialogueDetail().subscribe(baseData -> {
            if ("success".equals(baseData.getMsg())){
                mView.showDetailData(baseData);
            }else {
                mView.showDetailError(baseData.getMsg());
            }
        },throwable -> mView.showDetailError(throwable.getMessage())));

    }
}
