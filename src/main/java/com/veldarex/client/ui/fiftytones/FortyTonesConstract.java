/*
 * Declares the callbacks a FortyTones view must implement to receive an error, a message, the app
 * config, the user's practice counts and a no-data signal. The Presenter interface is empty, so it
 * adds no methods.
 */
package com.veldarex.client.ui.fiftytones;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.AppConfig;
import com.veldarex.client.module.fifty.UserPracticeNumBean;

public class FortyTonesConstract {
    public interface View extends IBaseView {

        void showError(String error);

        void showMessage(String message);

        void showAppConfig(AppConfig appConfig);

        void showPracticeNum(UserPracticeNumBean bean);

        void onDataEmpty();
    }

    public interface Presenter {

    }
}
