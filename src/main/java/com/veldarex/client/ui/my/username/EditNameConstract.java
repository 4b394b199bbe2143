/*
 * Pairs the nickname screen with its presenter: Presenter declares nothing, while View adds the
 * callbacks the presenter and activity use.
 */
package com.veldarex.client.ui.my.username;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;

public class EditNameConstract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
        void showMessage(String info);

        void onNameUpdated(BaseData baseData);

        void setListeners();
    }
}
