package com.client.ytkorean.module_experience.ui.base;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * Contract of the fragments that only show what their host hands them: neither side declares
 * more.
 */
public class DConstract {

    public interface View extends IBaseView {
    }

    public interface Presenter {
    }
}
