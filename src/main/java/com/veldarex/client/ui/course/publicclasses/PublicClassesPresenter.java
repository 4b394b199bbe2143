/*
 * Fetches one page of public classes and sends the result to the view.
 */
package com.veldarex.client.ui.course.publicclasses;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.ui.course.CourseApiFactory;

public class PublicClassesPresenter extends BasePresenter<PublicClassesConstract.View> implements PublicClassesConstract.Presenter {

    public PublicClassesPresenter(PublicClassesConstract.View view) {
        super(view);
    }

    /**
     * A response counts only when its msg is exactly "success". Any other msg, or a thrown error's
     * message, goes to showLoadError, and addDisposable keeps the subscription with the base
     * presenter.
     */
    public void loadCourseList(int pageNum, int pageSize) {
        addDisposable(CourseApiFactory.getCourseList(pageNum, pageSize)
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())) {
                        view.showCourseList(data);
                    } else {
                        view.showLoadError(data.getMsg());
                    }
                }, e -> view.showLoadError(e.getMessage())));
    }
}
