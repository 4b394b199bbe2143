/*
 * An empty MVP contract for the web screen: neither interface declares anything.
 */
package com.veldarex.client.ui.web;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class WebViewConstract {
    public interface View extends IBaseView {
    }

    public interface Presenter {
    }
}
