/*
 * Defines the callbacks the part-list presenter uses to deliver a page of items or an error
 * message to its fragment.
 */
package com.veldarex.client.ui.dub.dubfailarmy.partslist;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.dub.DubFailarmyDetailListBean;

public class DubFailarmyDetailListConstract {
    public interface View extends IBaseView {

        void showError(String error);

        void showList(DubFailarmyDetailListBean bean);

    }

    public interface Presenter {
    }
}
