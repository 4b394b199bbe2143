/*
 * Declares the contract for the knowledge detail screen: a view that receives comment post
 * results, comment pages and their error texts, and an empty presenter interface.
 */
package com.veldarex.client.ui.knowledgecircle.detail;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.knowledgecircle.KnowCommentBackData;
import com.veldarex.client.module.knowledgecircle.KnowCommentListData;

public class KnowledgeDetailConstract {

    public interface View extends IBaseView {
        void showCommentResult(KnowCommentBackData data);

        void showCommentList(KnowCommentListData data);

        void showCommentListError(String message);

        void showError(String message);
    }

    public interface Presenter {
    }

}
