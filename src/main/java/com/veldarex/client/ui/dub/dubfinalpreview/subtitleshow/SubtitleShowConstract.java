package com.veldarex.client.ui.dub.dubfinalpreview.subtitleshow;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * The final preview's subtitle list works on the lines handed to it; it asks its presenter for
 * nothing.
 */
public class SubtitleShowConstract {
    public interface View extends IBaseView {
    }

    public interface Presenter {
    }
}
