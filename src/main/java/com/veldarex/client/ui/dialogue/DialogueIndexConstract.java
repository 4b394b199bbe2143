/*
 * Declares the callbacks DialogueIndexPresenter uses to report index and detail results, or their
 * error messages, to DialogueIndexActivity; the Presenter interface adds no methods.
 */
package com.veldarex.client.ui.dialogue;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.dialogue.DialogueDetailBean;
import com.veldarex.client.module.dialogue.DialogueIndexBean;

public class DialogueIndexConstract {
    public interface View extends IBaseView {

        void showIndexData(DialogueIndexBean bean);

        void showDetailData(DialogueDetailBean baseData);

        void showIndexError(String message);

        void showDetailError(String message);
    }

    public interface Presenter {

    }
}
