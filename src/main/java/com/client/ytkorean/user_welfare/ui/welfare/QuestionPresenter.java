package com.client.ytkorean.user_welfare.ui.welfare;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.user_welfare.api.UserWelfareFactory;

public class QuestionPresenter extends BasePresenter<QuestionConstract.View> implements QuestionConstract.Presenter {

    public QuestionPresenter(QuestionConstract.View v) {
        super(v);
    }

    /**
     * Sends the answer text (query source) for the question id (query screen). The reply carries
     * the next question.
     */
    public void submitAnswer(int questionId, String answer) {
        addDisposable(UserWelfareFactory.submitAnswer(questionId, answer).subscribe(questionBean -> {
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
     * Fetches the first question, using the same success rule as submitAnswer.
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
