/*
 * Declares the list view callbacks: showData takes a loaded page of items and showError a failure
 * message, while the presenter contract has no methods.
 */
package com.veldarex.client.ui.dub.dubplaytyps.typelist;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.dub.DubFailarmysBean;

public class DubPlayTypesListConstract {
    public interface View extends IBaseView {

        void showData(DubFailarmysBean videoTypeVideoBean);

        void showError(String msg);
    }

    public interface Presenter {

    }
}
