/*
 * Each public method starts one independent request for one section of the my-courses screen and
 * registers it with addSubscription. The caller may therefore fire them in any order, and the
 * replies arrive in whatever order the server answers. Every handler treats a msg equal to
 * "success" as success and passes the bean to the section's show method. A different msg and a
 * thrown error reach the same view method, and that method differs from section to section. The
 * unpaid count comes from MyOrderApiFactory, and every other section comes from
 * MyCourseApiFactory.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.MyCourseContract;
import com.client.ytkorean.netschool.ui.order.MyOrderApiFactory;

/**
 * Loads my courses' sections. A reply whose msg is not "success" goes to the section's error
 * channel: the stats and course list end the refresh (onLoadFailed), a missing instalment or
 * contract hides its row.
 */
public class MyCoursePresenter extends BasePresenter<MyCourseContract.View> implements MyCourseContract.Presenter {

    public MyCoursePresenter(MyCourseContract.View view) {
        super(view);
    }

    /**
     * The stats and the course list both report failure through onLoadFailed, so the view sees one
     * failure callback for either of them.
     */
    public void getStudyInfo() {
        addSubscription(MyCourseApiFactory.getStudyInfo().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.showStudyInfo(bean);
            } else {
                view.onLoadFailed(bean.getMsg());
            }
        }, throwable -> view.onLoadFailed(throwable.getMessage())));
    }

    public void getMyCourses() {
        addSubscription(MyCourseApiFactory.getMyCourses().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.showMyCourses(bean);
            } else {
                view.onLoadFailed(bean.getMsg());
            }
        }, throwable -> view.onLoadFailed(throwable.getMessage())));
    }

    /**
     * A failure here goes only to showErrorToast.
     */
    public void getOneByOneCourses() {
        addSubscription(MyCourseApiFactory.getOneByOneCourses().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.showOneByOneCourses(bean);
            } else {
                view.showErrorToast(bean.getMsg());
            }
        }, throwable -> view.showErrorToast(throwable.getMessage())));
    }

    /**
     * A failed contracts request, whether a server msg or a thrown error, calls
     * hideImportantNotice with that text.
     */
    public void getContracts() {
        addSubscription(MyCourseApiFactory.getContracts().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.showContracts(bean);
            } else {
                view.hideImportantNotice(bean.getMsg());
            }
        }, throwable -> view.hideImportantNotice(throwable.getMessage())));
    }

    public void getRecommendCourses() {
        addSubscription(MyCourseApiFactory.getRecommendCourses().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.showRecommendCourses(bean);
            } else {
                view.showMessage(bean.getMsg());
            }
        }, throwable -> view.showMessage(throwable.getMessage())));
    }

    /**
     * This uses the order API rather than the course API, and its failure reaches showMessage in
     * the same way as the recommendations.
     */
    public void getNotPayOrderCount() {
        addSubscription(MyOrderApiFactory.getNotPayOrderCount().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.showNotPayCount(bean);
            } else {
                view.showMessage(bean.getMsg());
            }
        }, throwable -> view.showMessage(throwable.getMessage())));
    }

    public void getStagSign() {
        addSubscription(MyCourseApiFactory.getStagSign().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.showStagSign(bean);
            } else {
                view.hideStagOrder(bean.getMsg());
            }
        }, throwable -> view.hideStagOrder(throwable.getMessage())));
    }

    /**
     * onCancelSuccess carries no data, while a refused cancel or a network error reaches
     * showLongToast with its message.
     */
    public void cancelOneByOneCourse(int lessonId) {
        addSubscription(MyCourseApiFactory.cancelOneByOneCourse(lessonId).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.onCancelSuccess();
            } else {
                view.showLongToast(bean.getMsg());
            }
        }, throwable -> view.showLongToast(throwable.getMessage())));
    }
}
