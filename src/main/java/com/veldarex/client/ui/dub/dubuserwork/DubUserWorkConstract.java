/*
 * Contract for the dub work screen: the presenter reports loaded play types or a message through
 * View, while Presenter declares no methods.
 */
package com.veldarex.client.ui.dub.dubuserwork;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.dub.DubPlayTypesBean;

/**
 * @className: DubUserWorkConstract
 * @module 配音作品区接口定义
 */
public class DubUserWorkConstract {

    public interface View extends IBaseView {
        void showMessage(String message);

        void showPlayTypes(DubPlayTypesBean playTypes);
    }

    public interface Presenter {}

}
