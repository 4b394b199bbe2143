/*
 * Contract for the idol-choice screen: an empty presenter marker plus callbacks for the loaded
 * list, load errors, a successful bind and bind errors.
 */
package com.veldarex.client.ui.main.chooseidol;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.IdolBean;

public class ChooseIdolConstract {
    public interface Presenter {

    }

    public interface View extends IBaseView {
        void showIdols(IdolBean resultBean);

        void showError(String error);

        void onIdolBound(BaseData resultBean);

        void showBindError(String error);
    }
}
