package com.veldarex.client.ui.fiftytones.FortyWordEdit;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * One letter's page in the study screen: it loads nothing of its own.
 */
public class FiftyWordEditConstract {

    public interface View extends IBaseView {
    }

    public interface Presenter {
    }
}
