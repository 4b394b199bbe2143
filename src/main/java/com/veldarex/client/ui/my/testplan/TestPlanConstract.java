/*
 * Pairs the view callbacks and the presenter role for the test-plan screen: the view receives load
 * and save results, each as either the data or an error message.
 */
package com.veldarex.client.ui.my.testplan;

import com.veldarex.client.base.view.IBaseView;
import com.veldarex.client.module.BaseData;
import com.veldarex.client.module.user.TestPlanUserInfo;

public class TestPlanConstract {


    public interface View extends IBaseView {

        void onLoadSuccess(TestPlanUserInfo data);

        void onSaveSuccess(BaseData data);

        void onSaveError(String msg);

        void onLoadError(String msg);

    }

    public interface Presenter {


    }
}
