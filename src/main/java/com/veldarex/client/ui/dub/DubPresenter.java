/*
 * Loads the dubbing play types and hands them to the dub screen's view.
 */
package com.veldarex.client.ui.dub;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.module.dub.DubPlayTypesBean;

public class DubPresenter extends BasePresenter<DubConstract.View> implements DubConstract.Presenter {
    public DubPresenter(DubConstract.View view) {
        super(view);
    }

    /**
     * 加载配音素材类型<br>
     */
    public void loadPlayTypes( ) {
        // Sends a base-data request whose result and error are both ignored.
        addDisposable(DubApiFactory.requestBaseData(1)
                .subscribe((data) -> {
                     }, e -> {
                     }))  ;
        addDisposable(DubApiFactory.getDubPlayTypes()
                .subscribe(bean -> {
                    // Only a message exactly equal to "success" counts as success. A success with
                    // null data calls neither view method, and any other message is shown as the
                    // error.
                    if ("success".equals(bean.getMsg())) {
                        if (bean.getData() != null) {
                            view.showPlayTypes(bean);
                        }
                    } else {
                        view.showError(bean.getMsg());
                    }
                }, e -> {
                    view.showError(e.getMessage());
                }));

    }


}
