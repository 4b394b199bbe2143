package com.client.ytkorean.module_experience.ui.experience.self;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.module_experience.api.ExpApiFactory;

/**
 * A response counts only when its msg is "success"; any other msg, or a failure's text, goes to
 * showMessage.
 */
public class SelfClassPresenter extends BasePresenter<SelfClassConstract.View> implements SelfClassConstract.Presenter {

    public SelfClassPresenter(SelfClassConstract.View view) {
        super(view);
    }

    /** The class's own video and its ad. */
    public void loadClassVideo(int classId) {
        addSubscribe(ExpApiFactory.getSelfClassVideo(classId).subscribe(videoBean -> {
            if ("success".equals(videoBean.getMsg())) {
                mView.onAdLoaded(videoBean);
            } else {
                mView.showMessage(videoBean.getMsg());
            }
        }, throwable -> mView.showMessage(throwable.getMessage())));
    }

    /** One page of videos, only those of the question type filterType when it is set. */
    public void loadVideoList(int page, int pageSize, String filterType) {
        addSubscribe(ExpApiFactory.getSelfVideoList(page, pageSize, filterType).subscribe(listData -> {
            if ("success".equals(listData.getMsg())) {
                mView.onVideoListLoaded(listData);
            } else {
                mView.showMessage(listData.getMsg());
            }
        }, throwable -> mView.showMessage(throwable.getMessage())));
    }
}
