/*
 * Runs two requests and answers each on the view. getWordDetail sends a success bean to
 * showWordDetail and any failure to onLoadError. uploadStudyWords reports a success through
 * onUploadSuccess with the msg.
 */
package com.veldarex.client.ui.fiftytones.FortyWordStudy;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.fiftytones.FortyApiFactory;

/**
 * Loads a line's letters and saves which of them the user studied.
 */
public class FiftyWordStudyPresenter extends BasePresenter<FiftyWordStudyConstract.View> implements FiftyWordStudyConstract.Presenter {

    public FiftyWordStudyPresenter(FiftyWordStudyConstract.View view) {
        super(view);
    }

    public void getWordDetail(int lineNum) {
        addDisposable(FortyApiFactory.getSyllableInfo(lineNum).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showWordDetail(bean);
            } else {
                mView.onLoadError(bean.getMsg());
            }
        }, throwable -> mView.onLoadError(throwable.getMessage())));
    }

    /**
     * A save that fails still lets the user leave: the study ends without it.
     */
    public void uploadStudyWords(int[] wordIds) {
        // Success calls onUploadSuccess and nothing else, not onStudyComplete. Both kinds of
        // failure show a toast and then call onStudyComplete.
        addDisposable(FortyApiFactory.saveUserStudy(wordIds).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                mView.onUploadSuccess(data.getMsg());
            } else {
                mView.showToast(data.getMsg());
                mView.onStudyComplete();
            }
        }, throwable -> {
            mView.showToast(throwable.getMessage());
            mView.onStudyComplete();
        }));
    }
}
