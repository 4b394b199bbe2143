package com.veldarex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.community.contract.CommunityUserContract;

/**
 * The follows and fans screen makes no requests of its own; each tab's fragment has its presenter.
 */
public class CommunityUserPresenter extends BasePresenter<CommunityUserContract.View> implements CommunityUserContract.Presenter {

    public CommunityUserPresenter(CommunityUserContract.View view) {
        super(view);
    }
}
