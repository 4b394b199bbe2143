/*
 * Links the dub screen and its presenter: the view receives either the loaded play types or an
 * error message.
 */
package com.veldarex.client.ui.dub;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.dub.DubPlayTypesBean;

public class DubConstract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
        void showPlayTypes(DubPlayTypesBean playTypes);

        void showError(String error);
    }


}
