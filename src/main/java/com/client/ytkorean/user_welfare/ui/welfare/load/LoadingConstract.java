package com.client.ytkorean.user_welfare.ui.welfare.load;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * Contract of LoadingActivity: the progress runs on the screen alone, so neither side declares more.
 */
public class LoadingConstract {

    public interface View extends IBaseView {
    }

    public interface Presenter {
    }
}
