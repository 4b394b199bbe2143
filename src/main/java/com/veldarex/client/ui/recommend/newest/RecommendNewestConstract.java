/*
 * An empty MVP contract for the newest page: View and Presenter declare nothing.
 */
package com.veldarex.client.ui.recommend.newest;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class RecommendNewestConstract {
    public interface View extends IBaseView {
    }

    public interface Presenter {
    }
}
