/*
 * Declares what the collected-lessons screen must show: the loaded list, a finished evaluation,
 * and a cancelled collection together with the server's reply. It also declares three text
 * channels, and ClassesCollectionPresenter picks one of them according to the outcome. The
 * Presenter interface adds no methods.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;

/**
 * A course's collected lessons: the list, an evaluation sent, a collection cancelled.
 */
public class ClassesCollectionContract {

    public interface View extends IBaseView {
        void showCollectList(CollectLessonsBean bean);
        void onEvaluateSuccess();
        void onDeleteSuccess(BaseData data);
        void showMessage(String message);
        void showFailure(String message);
        void showWarning(String warning);
    }

    public interface Presenter {
    }
}
