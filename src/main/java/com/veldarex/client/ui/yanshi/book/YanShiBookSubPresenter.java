/*
 * Loads the books for an id through an Rx stream and routes the answer to the view. A response
 * whose message is exactly "success" delivers its data; any other message becomes an error. A
 * failed request first toasts its message and then shows the error.
 */
package com.veldarex.client.ui.yanshi.book;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class YanShiBookSubPresenter extends BasePresenter<YanShiBookSubConstract.View> implements YanShiBookSubConstract.Presenter {

    public YanShiBookSubPresenter(YanShiBookSubConstract.View view) {
        super(view);
    }

    public void loadBooks(String bookId) {
        addRxStream(YanShiApiFactory.getBooksByLevel(bookId)
                .subscribe(baseResponse -> {
                    if ("success".equals(baseResponse.getMsg())) {
                        mView.showBooks(baseResponse.getData());
                    } else {
                        mView.showError();
                    }
                }, throwable -> {
                    mView.showToast(throwable.getMessage());
                    mView.showError();
                }));
    }
}
