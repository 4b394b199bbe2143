/*
 * Contract for the book unit screen: the view receives the unit list through showBookPaths or a
 * failure message through showError.
 */
package com.veldarex.client.ui.yanshi.book;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.yanshi.book.BookPathBean;

import java.util.List;

public class YanShiBookDetailConstract {

    public interface Presenter{
    }

    public interface View extends IBaseView{
        void showError(String errorMsg);

        void showBookPaths(List<BookPathBean> bookPathBeans);
    }
}
