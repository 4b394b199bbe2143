package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * Contract for a user's follows and fans screen; its two lists load in their own fragments.
 */
public class CommunityUserContract {
    public interface View extends IBaseView {
    }

    public interface Presenter {
    }
}
