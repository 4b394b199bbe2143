/*
 * Loads the dialogue list, finish page and word list and uploads recordings through
 * DialogueApiFactory, passing results to the view. Each request treats a response as good only
 * when its msg equals "success" and routes other messages and exceptions to showError() or
 * showWarning(). Every subscription goes to addDisposable().
 */
package com.veldarex.client.ui.dialogue.dialoguelist;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.dialogue.DialogueApiFactory;

public class DialogueListPresenter extends BasePresenter<DialogueListConstract.View> implements DialogueListConstract.Presenter {
    public DialogueListPresenter(DialogueListConstract.View view) {
        super(view);
    }

    /**
     * 加载对话列表
     */
    public void loadDialogueList(int sentId) {
        // A non-"success" msg is passed to showError() as the error text, the same path as a
        // thrown exception's message.
        addDisposable(DialogueApiFactory.getDialogueList(sentId).subscribe(dialogueListBean -> {
            if ("success".equals(dialogueListBean.getMsg())) {
                mView.showDialogueList(dialogueListBean);
            } else {
                mView.showError(dialogueListBean.getMsg());
            }

        }, throwable -> mView.showError(throwable.getMessage())));
    }


    public void loadFinishDialog(int dialogueId) {
        // Failures here use showWarning() instead of showError().
        addDisposable(DialogueApiFactory.getFinishDialog(dialogueId).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showFinishDialog(bean);
            } else {
                mView.showWarning(bean.getMsg());
            }
        }, throwable -> mView.showWarning(throwable.getMessage())));
    }


    public void loadKnowledgeList(int gamePassboxsId) {
        // hideLoading() is called only on the success branch; on a failed msg or exception only
        // showError() runs.
        mView.showLoading();
        addDisposable(DialogueApiFactory.getKnowledgeList(gamePassboxsId).subscribe(knowledgeListBean -> {
            if ("success".equals(knowledgeListBean.getMsg())) {
                mView.hideLoading();
                mView.showKnowledgeList(knowledgeListBean);
            } else {
                mView.showError(knowledgeListBean.getMsg());
            }
        }, throwable -> mView.showError(throwable.getMessage())));
    }

    public void uploadRecord(String path, int gamePassBoxsId, int dialogueId) {
        // A "success" reply needs no view update; only failures are reported.
        addDisposable(DialogueApiFactory.uploadRecord(path, gamePassBoxsId, dialogueId).subscribe(mBasebean -> {
            if (!"success".equals(mBasebean.getMsg())) {
                mView.showError(mBasebean.getMsg());
            }
        }, throwable -> mView.showError(throwable.getMessage())));
    }

}
