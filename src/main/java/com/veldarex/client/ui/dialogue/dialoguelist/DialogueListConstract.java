/*
 * Declares the contract between the dialogue list screen and its presenter: the view methods the
 * presenter calls with loaded dialogue, finish and word data, or with error and warning text.
 */
package com.veldarex.client.ui.dialogue.dialoguelist;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.dialogue.DialogueListBean;
import com.veldarex.client.module.dialogue.FinishDialogBean;
import com.veldarex.client.module.dialogue.KnowledgeListBean;

public class DialogueListConstract {

    /**
     * Load failures for the list and word data arrive through showError(); finish-page failures
     * arrive through showWarning().
     */
    public interface View extends IBaseView {

        void showError(String msg);

        void showWarning(String msg);


        /**
         * 展示列表
         */
        void showDialogueList(DialogueListBean bean);

        /**
         * 展示完成页
         */
        void showFinishDialog(FinishDialogBean bean);

        /**
         * 展示单词列表
         */
        void showKnowledgeList(KnowledgeListBean bean);
    }


    public interface Presenter {
    }

}
