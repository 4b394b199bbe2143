/*
 * Pairs the wish screen's two result callbacks, success and an error carrying a message, with an
 * empty presenter interface.
 */
package com.veldarex.client.ui.dub.dubwishpool;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class DubWishPoolConstract {
    public interface View extends IBaseView {
        void onWishSuccess();
        void onWishError(String msg);
    }
    public interface Presenter {

    }
}
