/*
 * Pairs the check-point screen's view callbacks, a loaded PointMapBean or an error text, with an
 * empty Presenter interface.
 */
package com.veldarex.client.ui.dialogue.checkpoint;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.dialogue.PointMapBean;

public class CheckPointConstract {

    public interface View extends IBaseView {
        void showError(String error);

        void showPointMap(PointMapBean bean);
    }

    public interface Presenter {

    }

}
