/*
 * Defines the callbacks the detail presenter uses to hand a loaded detail or an error message to
 * its screen.
 */
package com.veldarex.client.ui.dub.dubfailarmy;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.veldarex.client.module.dub.DubFailarmysBean;

public class DubFailarmyDetailConstract {
    public interface View extends IBaseView {

        void showError(String error);

        void showDetail(BaseDataT<DubFailarmysBean.DataBean> data);
    }

    public interface Presenter {
    }
}
