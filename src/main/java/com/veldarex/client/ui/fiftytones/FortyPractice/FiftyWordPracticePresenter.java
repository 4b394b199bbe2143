/*
 * Each load method passes one request to load, which sends a bean with a non-empty list to
 * onDataLoaded and otherwise sends a message to onDismissWithMessage. Each save method passes one
 * request to save together with the view callback for that kind of result, and any failed save
 * goes to showError. Every subscription is handed to addDisposable.
 */
package com.veldarex.client.ui.fiftytones.FortyPractice;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.fifty.FiftyWordPracticeBean;
import com.veldarex.client.module.netBody.LinePracticeBody;
import com.veldarex.client.module.netBody.SaveReviewResultsBody;
import com.veldarex.client.ui.fiftytones.FortyApiFactory;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Loads the questions of each kind of practice and saves the results.
 */
public class FiftyWordPracticePresenter extends BasePresenter<FiftyWordPracticeConstract.View> implements FiftyWordPracticeConstract.Presenter {

    public FiftyWordPracticePresenter(FiftyWordPracticeConstract.View view) {
        super(view);
    }

    /**
     * Questions that don't come (an error msg, no list, a failed request) close the loading view
     * with the message.
     */
    public final void load(Observable<FiftyWordPracticeBean> questions) {
        addDisposable(questions.subscribe(bean -> {
            // All three conditions must hold. For example, a "success" reply with an empty list is
            // dismissed rather than shown.
            if ("success".equals(bean.getMsg()) && bean.getData() != null && !bean.getData().isEmpty()) {
                mView.onDataLoaded(bean);
            } else {
                // The msg "success" means nothing to the user, so a success without questions gets
                // a fixed text instead; any other msg is shown as it was sent.
                mView.onDismissWithMessage("success".equals(bean.getMsg()) ? "暂无题目" : bean.getMsg());
            }
        }, throwable -> mView.onDismissWithMessage(throwable.getMessage())));
    }

    /**
     * Because the caller chooses the callback, one error path serves all three kinds of save. If
     * the Consumer throws, RxJava routes the exception to the error handler, so it also ends in
     * showError.
     */
    public final void save(Observable<BaseData> request, Consumer<BaseData> saved) {
        addDisposable(request.subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                saved.accept(data);
            } else {
                mView.showError(data.getMsg());
            }
        }, throwable -> mView.showError(throwable.getMessage())));
    }

    public void loadWordPractice(int wordId) {
        load(FortyApiFactory.getPracticeTopic(wordId));
    }

    public void loadLinePractice(int lineNum) {
        load(FortyApiFactory.getLineTestTopic(lineNum));
    }

    public void loadReviewPractice() {
        load(FortyApiFactory.getTestTopic());
    }

    public void loadSpellPractice(int type) {
        load(FortyApiFactory.getPiecePracticeTopic(type));
    }

    public void loadKnowledgePractice(int knowId) {
        load(FortyApiFactory.getChangeItemTopic(knowId));
    }

    public void submitWordPractice(int wordId) {
        // mView::onSaveSuccess reads mView at this call, not when the reply arrives.
        save(FortyApiFactory.saveUserPractice(wordId), mView::onSaveSuccess);
    }

    public void saveLinePractice(LinePracticeBody body) {
        save(FortyApiFactory.saveTestResults(body), mView::onLinePracticeSaved);
    }

    public void saveReviewResults(SaveReviewResultsBody body) {
        save(FortyApiFactory.saveOneTest(body), mView::onReviewResultSaved);
    }
}
