/*
 * Each method wraps one MyCourseApiFactory request, registers the subscription with
 * addSubscription and sends the result to the view. A reply counts as a success only when its msg
 * equals "success" exactly. An error thrown by the request always goes to showFailure with the
 * exception's message. A successful load passes the whole bean on, and a cancelled collection
 * hands the view the server's reply.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.ClassesCollectionContract;

/**
 * Loads a course's collected lessons, sends an evaluation and cancels a collection. A reply whose
 * msg is not "success" is shown: a refused evaluation as a warning, the others as failures.
 */
public class ClassesCollectionPresenter extends BasePresenter<ClassesCollectionContract.View> implements ClassesCollectionContract.Presenter {

    public ClassesCollectionPresenter(ClassesCollectionContract.View view) {
        super(view);
    }

    /**
     * For example, msg "success" calls showCollectList, and any other msg, including null, calls
     * showFailure with that msg.
     */
    public void loadCollectLessons(long courseId) {
        addSubscription(MyCourseApiFactory.getCollectLessons(courseId).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.showCollectList(bean);
            } else {
                view.showFailure(bean.getMsg());
            }
        }, throwable -> view.showFailure(throwable.getMessage())));
    }

    /**
     * Only this method uses showWarning, so a refused evaluation appears differently from a
     * network error, which still goes to showFailure.
     */
    public void evaluate(EvaluateBody body) {
        addSubscription(MyCourseApiFactory.evaluate(body).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.onEvaluateSuccess();
            } else {
                view.showWarning(bean.getMsg());
            }
        }, throwable -> view.showFailure(throwable.getMessage())));
    }

    /**
     * lessonsIndex is forwarded unchanged together with the two ids.
     */
    public void cancelCollect(long lessonId, long courseId, int lessonsIndex) {
        addSubscription(MyCourseApiFactory.cancelCollect(lessonId, courseId, lessonsIndex).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.onDeleteSuccess(bean);
            } else {
                view.showFailure(bean.getMsg());
            }
        }, throwable -> view.showFailure(throwable.getMessage())));
    }
}
