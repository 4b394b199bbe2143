/*
 * Turns two knowledge-circle API calls into callbacks on the detail view. sendComment posts a
 * comment body for an article and loadComments fetches one page of that article's comments. Each
 * call subscribes to the factory's stream, checks the reply's msg field and routes success, a
 * failed reply and a thrown error to the view. Posting failures go to showError and list failures
 * go to showCommentListError, so the view can handle them apart.
 */
package com.veldarex.client.ui.knowledgecircle.detail;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.module.knowledgecircle.KnowCommentBody;
import com.veldarex.client.ui.knowledgecircle.KnowledgeCircleApiFactory;

public class KnowledgeDetailPresenter extends BasePresenter<KnowledgeDetailConstract.View> implements KnowledgeDetailConstract.Presenter {
    public KnowledgeDetailPresenter(KnowledgeDetailConstract.View view) {
        super(view);
    }

    //发布评论
    public void sendComment(String comment, int articleId) {
        // The subscription is handed to addDisposable. Only a msg of exactly "success" counts as
        // success; any other msg, null included, is shown as the error text.
        addDisposable(KnowledgeCircleApiFactory.postComment(new KnowCommentBody(comment, articleId))
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())) {
                        mView.showCommentResult(data);
                    } else {
                        mView.showError(data.getMsg());
                    }
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                }));
    }

    //获取评论列表
    public void loadComments(int articleId, int page, int size) {
        addDisposable(KnowledgeCircleApiFactory.getCommentList(articleId, page, size)
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())) {
                        mView.showCommentList(data);
                    } else {
                        mView.showCommentListError(data.getMsg());
                    }
                }, throwable -> {
                    mView.showCommentListError(throwable.getMessage());
                }));
    }
}
