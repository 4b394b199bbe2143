package com.veldarex.client.ui.my;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * Contract of the tool list; the list is built on the screen, so neither side has a request.
 */
public class AllToolContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
    }
}
