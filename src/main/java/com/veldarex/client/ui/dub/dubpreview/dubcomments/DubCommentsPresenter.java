/*
 * Fetches one page of comments for a work and routes the result to the view. A response whose
 * message is exactly "success" goes to showComments. Any other message, or a thrown error, goes to
 * showError.
 */
package com.veldarex.client.ui.dub.dubpreview.dubcomments;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.module.dub.DubCommentBean;
import com.veldarex.client.ui.dub.DubApiFactory;

import io.reactivex.functions.Consumer;

public class DubCommentsPresenter extends BasePresenter<DubCommentsConstract.View> implements DubCommentsConstract.Presenter {

    public DubCommentsPresenter(DubCommentsConstract.View view) {
        super(view);
    }

    public void loadComments(int workId, int pageNum, int pageSize) {
        // The subscription is handed to addDisposable from BasePresenter; no scheduler is set
        // here.
        addDisposable(DubApiFactory.getDubComments(workId, pageNum, pageSize)
                .subscribe(new Consumer<DubCommentBean>() {
                    @Override
                    public void accept(DubCommentBean response) {
                        // Comparing on the literal means a null message takes the error branch
                        // rather than throwing.
                        if ("success".equals(response.getMsg())) {
                            view.showComments(response);
                        }else {
                            view.showError(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showError(throwable.getMessage());
                    }
                }));
    }
}
