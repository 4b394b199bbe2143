/*
 * Fetches knowledge-circle data and routes it to the view. A "success" message goes to
 * showCircleData, and any other message or a stream error goes to showError as text. The
 * subscription is kept with addDisposable.
 */
package com.veldarex.client.ui.knowledgecircle;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class KnowledgeCirclePresenter extends BasePresenter<KnowledgeCircleConstract.View> implements KnowledgeCircleConstract.Presenter {


    public KnowledgeCirclePresenter(KnowledgeCircleConstract.View rootView) {
        super(rootView);
    }

    public void fetchCircle() {
        this.addDisposable(KnowledgeCircleApiFactory.getKnowledgeCircle().subscribe((result) -> {
            if ("success".equals(result.getMsg())) {
                view.showCircleData(result);
            } else {
                view.showError(result.getMsg());
            }
        }, (error) -> {
            view.showError(error.getMessage());
        }));
    }
}
