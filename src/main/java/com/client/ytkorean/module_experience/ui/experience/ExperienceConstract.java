/*
 * Contract between the experience screen and its presenter. The View receives an error message,
 * the online session status, the class list and the result of a reservation. Presenter declares no
 * methods.
 */
package com.client.ytkorean.module_experience.ui.experience;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;

public class ExperienceConstract {

    public interface View extends IBaseView {

        void showError(String msg);

        void showOnlineStatus(OnlineStatusBean onlineStatus);

        void showClassInfo(ClassListInfoBean classListInfo);

        void onReserveResult(BaseDataT resultBean);
    }

    public interface Presenter {

    }
}
