/*
 * Fetches one page of dub works for a work id and hands a response whose message equals "success"
 * to showWork. Any other message, including null, or a thrown error goes to showError with that
 * message.
 */
package com.veldarex.client.ui.dub.dubpreview.dubrack;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.module.dub.VideoUserWork;
import com.veldarex.client.ui.dub.DubApiFactory;

import io.reactivex.functions.Consumer;

public class DubRackPresenter extends BasePresenter<DubRackConstract.View> implements DubRackConstract.Presenter {

    public DubRackPresenter(DubRackConstract.View view) {
        super(view);
    }

    public void loadWorks(int pageNum, int pageSize, int workId) {
        // Takes the page number first and workId last, matching DubRackFragment.requestWorks.
        addDisposable(DubApiFactory.getUserDubDatas(pageNum, pageSize, workId)
                .subscribe(new Consumer<VideoUserWork>() {
                    @Override
                    public void accept(VideoUserWork response) {
                        if ("success".equals(response.getMsg())) {
                            view.showWork(response);
                        }else {
                            view.showError(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // getMessage() may be null; DubRackFragment.showError ignores msg anyway.
                        view.showError(throwable.getMessage());
                    }
                }));
    }
}
