/*
 * Declares the view and presenter contracts for the sub-list of user works: the view receives
 * either a loaded page or an error message.
 */
package com.veldarex.client.ui.dub.dubuserwork.userworklist;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.dub.DubUserWorkListBean;

public class DubUserWorkSubConstract {
    public interface View extends IBaseView {
        void showUserWorkList(DubUserWorkListBean dubUserWorkListBean);

        void showError(String msg);

    }

    public interface Presenter {
    }
}
