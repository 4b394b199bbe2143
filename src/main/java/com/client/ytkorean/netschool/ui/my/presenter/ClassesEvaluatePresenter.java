/*
 * Fetches a course's rating summary and pages of its reviews through MyCourseApiFactory and
 * registers each subscription with addSubscription. When msg is "success", the bean goes to the
 * matching show method. Any other msg and any thrown error both end in onRequestFailed, so the
 * view cannot tell which of the two requests failed.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.ClassesEvaluateContract;

/**
 * Loads a course's rating summary and one page of its reviews; a failure of either ends the
 * refresh or the load-more (onRequestFailed).
 */
public class ClassesEvaluatePresenter extends BasePresenter<ClassesEvaluateContract.View> implements ClassesEvaluateContract.Presenter {

    public ClassesEvaluatePresenter(ClassesEvaluateContract.View view) {
        super(view);
    }

    public void loadEvaluateInfo(long courseId) {
        addSubscription(MyCourseApiFactory.getEvaluateInfo(courseId).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.showEvaluateInfo(bean);
            } else {
                view.onRequestFailed(bean.getMsg());
            }
        }, throwable -> view.onRequestFailed(throwable.getMessage())));
    }

    /**
     * page and size are forwarded unchanged, and this class keeps no page counter, so the caller
     * tracks which page to ask for next.
     */
    public void loadEvaluateList(long courseId, int page, int size) {
        addSubscription(MyCourseApiFactory.getEvaluateList(courseId, page, size).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.showEvaluateList(bean);
            } else {
                view.onRequestFailed(bean.getMsg());
            }
        }, throwable -> view.onRequestFailed(throwable.getMessage())));
    }
}
