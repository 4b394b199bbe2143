/*
 * Defines the contract between the questionnaire screen and its presenter. The presenter pushes
 * either a loaded question or an error message to the view.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.user_welfare.module.QuestionBean;

public class QuestionConstract {

    public interface View extends IBaseView {

        void showQuestion(QuestionBean questionBean);

        void showError(String msg);
    }

    public interface Presenter {
    }
}
