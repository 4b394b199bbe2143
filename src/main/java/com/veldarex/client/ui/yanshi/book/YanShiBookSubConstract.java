/*
 * Defines the contracts for the book list page: the view receives loaded books, and the presenter
 * interface declares nothing.
 */
package com.veldarex.client.ui.yanshi.book;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.yanshi.book.YanShiBookBean;

import java.util.List;

public class YanShiBookSubConstract {

    public interface View extends IBaseView {
        void showBooks(List<YanShiBookBean> beans);
    }

    public interface Presenter {

    }
}
