/*
 * Declares the callbacks TopBannerPresenter uses to report a course sign-up result to the
 * fragment.
 */
package com.veldarex.client.ui.course.topbanner;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class TopBannerConstract {

    public interface View extends IBaseView{
        void onSignSuccess();
        void showSignError(String msg);
    }

    public interface Presenter {
    }
}
