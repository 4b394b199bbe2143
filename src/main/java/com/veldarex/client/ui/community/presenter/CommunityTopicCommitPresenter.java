/*
 * Submits a new community topic by sending the caller-built PushTopicBody unchanged through
 * CommunityApiFactory.pushCommunityTopic. Only a message exactly equal to "success" calls
 * onPublishSuccess. Any other message (null included) or a thrown error's message goes to
 * showError. No response data reaches the view.
 */
package com.veldarex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.module.netBody.PushTopicBody;
import com.veldarex.client.ui.community.CommunityApiFactory;
import com.veldarex.client.ui.community.contract.CommunityTopicCommitContract;

public class CommunityTopicCommitPresenter extends BasePresenter<CommunityTopicCommitContract.View> implements CommunityTopicCommitContract.Presenter {
    public CommunityTopicCommitPresenter(CommunityTopicCommitContract.View view) {
        super(view);
    }

    @Override
    public void submitTopic(PushTopicBody body) {
        addDisposable(CommunityApiFactory.pushCommunityTopic(body).subscribe(res -> {
            if ("success".equals(res.getMsg())) {
                mView.onPublishSuccess();
            } else {
                mView.showError(res.getMsg());
            }
        }, throwable -> {
            mView.showError(throwable.getMessage());
        }));

    }
}
