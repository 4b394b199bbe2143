package com.client.ytkorean.user_welfare.ui.welfare;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.user_welfare.api.UserWelfareFactory;

public class QuestionPresenter extends BasePresenter<QuestionConstract.View> implements QuestionConstract.Presenter {

    public QuestionPresenter(QuestionConstract.View v) {
        super(v);
    }

    /**
     * Sends the answer text in source for question id screen. The reply carries the next question.
     */
    public void requestQuestion(int screen, String source) {
        addDisposable(UserWelfareFactory.submitAnswer(screen, source).subscribe(questionBean -> {
            // Only a msg of exactly "success" shows the question. Any other msg, or a thrown
            // error, goes to showError.
            if ("success".equals(questionBean.getMsg())) {
                mView.showQuestion(questionBean);
            } else {
                mView.showError(questionBean.getMsg());
            }
        }, throwable -> mView.showError(throwable.getMessage())));
    }

    /**
     * Fetches the first question, using the same success rule as requestQuestion.
     */
    public void loadQuestions() {
        addDisposable(UserWelfareFactory.getQuestion().subscribe(questionBean -> {
            if ("success".equals(questionBean.getMsg())) {
                mView.showQuestion(questionBean);
            } else {
                mView.showError(questionBean.getMsg());
            }
        }, throwable -> mView.showError(throwable.getMessage())));
    }
}
