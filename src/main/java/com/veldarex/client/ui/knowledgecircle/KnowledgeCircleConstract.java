/*
 * Declares the knowledge-circle view contract, where the view receives either the fetched data or
 * an error message. The presenter interface declares no methods.
 */
package com.veldarex.client.ui.knowledgecircle;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.knowledgecircle.KnowledgeCircleData;

public class KnowledgeCircleConstract {

    public interface Presenter {

    }

    public interface View extends IBaseView {

        void showError(String msg);

        void showCircleData(KnowledgeCircleData data);
    }
}
