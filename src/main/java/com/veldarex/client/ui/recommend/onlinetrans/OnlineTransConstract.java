/*
 * Declares the contract between the translation screen and its presenter: the view receives either
 * a result bean or an error message string, and the presenter interface declares no methods.
 */
package com.veldarex.client.ui.recommend.onlinetrans;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.OnlineTransBean;

public class OnlineTransConstract {
    public interface View extends IBaseView {

        void onTransResult(OnlineTransBean onlineTransBean);

        void onTransError(String msg);
    }

    public interface Presenter {
    }
}
