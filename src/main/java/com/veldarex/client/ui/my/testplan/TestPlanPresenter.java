/*
 * Fetches and saves the user's test plan through MeApiFactory and reports each outcome to the
 * view. Each request's subscription is handed to addDisposable. A reply counts as success only
 * when its msg equals "success" (and, for loading, its data is non-null). Otherwise that msg, or
 * the throwable's message on a failed request, goes to the matching error callback.
 */
package com.veldarex.client.ui.my.testplan;

import com.veldarex.client.base.presenter.BasePresenter;
import com.veldarex.client.module.user.TestPlanUserInfo;
import com.veldarex.client.ui.my.MeApiFactory;

public class TestPlanPresenter extends BasePresenter<TestPlanConstract.View> implements TestPlanConstract.Presenter {

    public TestPlanPresenter(TestPlanConstract.View view) {
        super(view);
    }

    public void loadTestPlan() {
        addDisposable(MeApiFactory.getTestPlan().subscribe(
                testPlanData -> {
                    if ("success".equals(testPlanData.getMsg()) && testPlanData.getData() != null) {
                        view.onLoadSuccess(testPlanData);
                    } else {
                        view.onLoadError(testPlanData.getMsg());
                    }
                },
                throwable -> {
                    view.onLoadError(throwable.getMessage());
                }
        ));
    }

    public void saveTestPlan(TestPlanUserInfo.DataBean testPlan){
        addDisposable(MeApiFactory.saveTestPlan(testPlan).subscribe(
                baseData -> {
                    // Only msg is checked for a save; no data is required in the reply.
                    if ("success".equals(baseData.getMsg())) {
                        view.onSaveSuccess(baseData);
                    } else {
                        view.onSaveError(baseData.getMsg());
                    }
                }, throwable -> {
                    view.onSaveError(throwable.getMessage());
                }
        ));
    }

}
