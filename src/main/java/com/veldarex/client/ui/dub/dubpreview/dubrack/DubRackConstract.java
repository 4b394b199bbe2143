/*
 * Declares the callbacks that a dub work list view gets from its presenter: one for a loaded page
 * of works and one for failure.
 */
package com.veldarex.client.ui.dub.dubpreview.dubrack;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.dub.VideoUserWork;

public class DubRackConstract {

    public interface Presenter{

    }

    public interface View extends IBaseView {

        void showError(String msg);

        void showWork(VideoUserWork work);
    }
}
