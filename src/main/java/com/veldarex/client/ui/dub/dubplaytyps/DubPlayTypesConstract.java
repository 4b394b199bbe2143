package com.veldarex.client.ui.dub.dubplaytyps;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * The type page only lays out its content types' lists; it asks its presenter for nothing.
 */
public class DubPlayTypesConstract {
    public interface View extends IBaseView {
    }

    public interface Presenter {
    }
}
