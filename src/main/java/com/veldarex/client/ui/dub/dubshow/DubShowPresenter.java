package com.veldarex.client.ui.dub.dubshow;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.dub.DubApiFactory;

public class DubShowPresenter extends BasePresenter<DubShowConstract.View> implements DubShowConstract.Presenter {
    public DubShowPresenter(DubShowConstract.View view) {
        super(view);
    }

    /**
     * Lines come back only with msg "success" and a list; anything else is shown as a toast.
     */
    @Override
    public void loadSubtitles(int videoId) {
        addDisposable(DubApiFactory.getSubtitles(videoId).subscribe(bean -> {
            if ("success".equals(bean.getMsg()) && bean.getData() != null) {
                view.onSubtitlesLoaded(bean);
            } else {
                view.showToast(bean.getMsg());
            }
        }, throwable -> view.showToast(throwable.getMessage())));
    }
}
