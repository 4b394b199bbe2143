/*
 * Requests one page of the scene list by page index and size under the key getSceneInfos. The
 * result reaches showSceneList only when msg is "success" and data is non-null. Any other
 * response, or a stream error, goes to showLoadError with the message.
 */
package com.veldarex.client.ui.scene.scenelist;

import com.veldarex.client.base.presenter.BasePresenter;
import com.veldarex.client.ui.scene.SceneApiFactory;

public class SceneListPresenter extends BasePresenter<SceneListConstract.View> implements SceneListConstract.Presenter {
    public SceneListPresenter(SceneListConstract.View view) {
        super(view);
    }

    public void fetchSceneInfos(int pageIndex, int pageSize) {
        addKeyedDisposable("getSceneInfos", SceneApiFactory.getSceneList(pageIndex, pageSize)
                .subscribe(sceneListInfoBean -> {
                    if ("success".equals(sceneListInfoBean.getMsg()) && sceneListInfoBean.getData() != null) {
                        view.showSceneList(sceneListInfoBean);
                    } else {
                        view.showLoadError(sceneListInfoBean.getMsg());
                    }
                }, throwable -> view.showLoadError(throwable.getMessage())));
    }
}
