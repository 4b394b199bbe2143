/*
 * Contract for the final-preview screen: the view shows a commit result or an error on top of
 * IBaseView, and the presenter interface declares nothing.
 */
package com.veldarex.client.ui.dub.dubfinalpreview;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.dub.DubCommitWorkBean;

public class DubFinalPreviewConstract {
    public interface View extends IBaseView {
        void showCommitResult(DubCommitWorkBean bean);

        void showError(String msg);
    }

    public interface Presenter {
    }

}
