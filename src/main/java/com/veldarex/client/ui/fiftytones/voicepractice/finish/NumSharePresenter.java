/*
 * Uploads a finished run's counts and hands the server reply to the view.
 */
package com.veldarex.client.ui.fiftytones.voicepractice.finish;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.module.fifty.NumShareData;
import com.veldarex.client.module.netBody.WordPracticeUpLoadBody;
import com.veldarex.client.ui.fiftytones.voicepractice.VoicePracticeApiFactory;

public class NumSharePresenter extends BasePresenter<NumShareConstract.View> implements NumShareConstract.Presenter {

    public NumSharePresenter(NumShareConstract.View view) {
        super(view);
    }

    public void uploadPractice(WordPracticeUpLoadBody body) {
        // A reply with msg "success" goes to showShareData; any other msg, and a failed request's
        // throwable message, go to showError, where the activity binds local results instead.
        addDisposable(VoicePracticeApiFactory.uploadPractice(body).subscribe((NumShareData data) -> {
            if ("success".equals(data.getMsg())) {
                mView.showShareData(data);
            } else {
                mView.showError(data.getMsg());
            }
        },throwable -> mView.showError(throwable.getMessage())));
    }
}
