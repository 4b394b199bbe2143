/*
 * Lists what the practice presenter calls on its screen: loaded questions, a dismissal with a
 * message when none come, an error message, and one callback for each kind of saved result. The
 * Presenter interface declares nothing.
 */
package com.veldarex.client.ui.fiftytones.FortyPractice;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.fifty.FiftyWordPracticeBean;

/**
 * Practice and tests: the questions come in, each result goes out.
 */
public class FiftyWordPracticeConstract {

    public interface View extends IBaseView {

        void showMessage(String message);

        void showError(String message);

        void onDataLoaded(FiftyWordPracticeBean data);

        void onDismissWithMessage(String message);

        void onReviewDone();

        void onSaveSuccess(BaseData baseData);

        void onLinePracticeSaved(BaseData baseData);

        void onReviewResultSaved(BaseData baseData);
    }

    public interface Presenter {
    }
}
