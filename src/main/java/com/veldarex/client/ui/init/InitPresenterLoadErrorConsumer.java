/*
 * Forwards an Rx error's message through showLoadError to the view of the assigned presenter,
 * which must be set before accept runs.
 */
package com.veldarex.client.ui.init;

import io.reactivex.functions.Consumer;

/**
 * 将加载错误转给presenter的view
 */
public class InitPresenterLoadErrorConsumer implements Consumer<Throwable> {
    public InitPresenter presenter;

    @Override
    public void accept(Throwable throwable) throws Exception {
        presenter.view.showLoadError(throwable.getMessage());
    }
}
