package com.client.ytkorean.module_experience.ui.experience.supervise;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.module_experience.module.SuperviseClassBean;

public class SuperviseConstract {

    /**
     * A failed load (a server msg other than "success", or the error's text) goes to showMessage.
     */
    public interface View extends IBaseView {

        void showClassData(SuperviseClassBean superviseClassBean);

        void showMessage(String message);
    }

    public interface Presenter {
    }
}
