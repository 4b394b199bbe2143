/*
 * Declares the view and presenter contracts for the paged user-work list: the view receives either
 * a loaded page or an error message.
 */
package com.veldarex.client.ui.dub.dubuserwork.userworklist;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.dub.DubUserWorkListBean;

public class DubUserWorkListConstract {
    public interface View extends IBaseView {
        void showUserWorkList(DubUserWorkListBean dubUserWorkListBean);

        void showError(String msg);

    }

    public interface Presenter {
    }
}
