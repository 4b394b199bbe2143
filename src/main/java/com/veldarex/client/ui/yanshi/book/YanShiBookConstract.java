/*
 * Contract for the book category screen: the view receives loaded categories through
 * showBookTypes, and the presenter interface declares no methods.
 */
package com.veldarex.client.ui.yanshi.book;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.yanshi.book.BookTypeBean;

import java.util.List;

public class YanShiBookConstract {

    public interface Presenter{
    }

    public interface View extends IBaseView{
        void showBookTypes(List<BookTypeBean> bookTypes);
    }
}
