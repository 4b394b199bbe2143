/*
 * Fetches course-refuel data for the booking view and hands each result to it. Both loads register
 * a CourseRefuelApiFactory subscription through addSubscription. A response counts as good only
 * when its msg equals "success"; any other msg, or a thrown error's message, goes to the view
 * instead. The two loads are independent and need no call order.
 */
package com.veldarex.client.ui.courserefuel.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.courserefuel.CourseRefuelApiFactory;
import com.veldarex.client.ui.courserefuel.CourseRefuelConstract;

public class BookPresenter extends BasePresenter<CourseRefuelConstract.BookCourseView> implements CourseRefuelConstract.Presenter{

    public BookPresenter(CourseRefuelConstract.BookCourseView bookCourseView) {
        super(bookCourseView);
    }

    public void loadCourseList(){
        // A failed list load reports through showLoadError, while a failed config load below
        // reports through showMessage, so the view can handle the two differently.
        addSubscription(CourseRefuelApiFactory.getCourseRefuelList().subscribe(baseData -> {
            if ("success".equals(baseData.getMsg())){
                mView.onCourseListLoaded(baseData);
            }else {
                mView.showLoadError(baseData.getMsg());
            }

        },throwable -> mView.showLoadError(throwable.getMessage())));

    }

    public void loadCourseConfig(){
        addSubscription(CourseRefuelApiFactory.getCourseRefuelCfg().subscribe(baseData -> {

            if ("success".equals(baseData.getMsg())){
                mView.onCourseConfigLoaded(baseData);
            }else {
                mView.showMessage(baseData.getMsg());
            }

        },throwable -> mView.showMessage(throwable.getMessage())));
    }
}
