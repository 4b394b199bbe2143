/*
 * Loads one page of a user's work list by passing userId, page and pageSize unchanged to
 * CommunityApiFactory.fetchUserWorkList. When the message equals "success", the response data goes
 * to onLoadWorksSuccess. Any other message (null included) or a thrown error's message goes to
 * onLoadWorksFailed. The class keeps no paging state, so the caller must track the page.
 */
package com.veldarex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.community.CommunityApiFactory;
import com.veldarex.client.ui.community.contract.CommunityUserWorkContract;

public class CommunityUserWorkPresenter extends BasePresenter<CommunityUserWorkContract.View> implements CommunityUserWorkContract.Presenter {
    public CommunityUserWorkPresenter(CommunityUserWorkContract.View view) {
        super(view);
    }

    @Override
    public void loadUserWorks(String userId, int page, int pageSize) {
        addDisposable(CommunityApiFactory.fetchUserWorkList(userId, page, pageSize).subscribe(res -> {
            if ("success".equals(res.getMsg())) {
                mView.onLoadWorksSuccess(res.getData());
            } else {
                mView.onLoadWorksFailed(res.getMsg());
            }
        }, throwable -> {
            mView.onLoadWorksFailed(throwable.getMessage());
        }));
    }
}
