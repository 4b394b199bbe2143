/*
 * Declares the callbacks that a dub comment list view gets from its presenter: one for a loaded
 * page of comments and one for failure.
 */
package com.veldarex.client.ui.dub.dubpreview.dubcomments;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.dub.DubCommentBean;

public class DubCommentsConstract {

    public interface Presenter{

    }

    public interface View extends IBaseView {

        void showError(String msg);

        void showComments(DubCommentBean dubCommentBeanBaseResponse);
    }
}
