package com.client.ytkorean.user_welfare.ui.base;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * Contract of BActivity: the screen only shows its layout, so neither side declares more.
 */
public class BConstract {

    public interface View extends IBaseView {
    }

    public interface Presenter {
    }
}
