package com.client.ytkorean.user_welfare.ui.base;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * Contract of DFragment: the screen only shows its layout, so neither side declares more.
 */
public class DConstract {

    public interface View extends IBaseView {
    }

    public interface Presenter {
    }
}
