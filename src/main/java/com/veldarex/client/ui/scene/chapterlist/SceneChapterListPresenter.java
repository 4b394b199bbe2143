/*
 * Loads a scene's info and its action info for the chapter list screen and passes each result to a
 * view callback. Each request is stored under its own key through addKeyedDisposable, so the
 * matching cancel method disposes only that request. A response counts as loaded only when its msg
 * equals "success" and its data is non-null. Any other response, or an error from the stream, goes
 * to the error callback with a message.
 */
package com.veldarex.client.ui.scene.chapterlist;

import com.veldarex.client.base.presenter.BasePresenter;
import com.veldarex.client.ui.scene.SceneApiFactory;

public class SceneChapterListPresenter extends BasePresenter<SceneChapterListConstract.View> implements
        SceneChapterListConstract.Presenter {
    public SceneChapterListPresenter(SceneChapterListConstract.View view) {
        super(view);
    }

    public void fetchSceneInfos(long id, String name) {
        // The key "getSceneInfos" must stay the same string that cancelSceneInfos disposes, or
        // that cancel method stops reaching this request.
        addKeyedDisposable("getSceneInfos", SceneApiFactory.getSceneInfo(id, name)
                .subscribe(sceneInfoBean -> {
                    // The constant is the receiver of equals, so a null msg goes to onLoadError
                    // instead of throwing.
                    if ("success".equals(sceneInfoBean.getMsg()) && sceneInfoBean.getData() != null) {
                        view.onSceneInfoLoaded(sceneInfoBean);
                    } else {
                        view.onLoadError(sceneInfoBean.getMsg());
                    }
                }, throwable -> view.onLoadError(throwable.getMessage())));
    }

    public void cancelSceneActionInfos() {
        disposeByKeys(new String[]{"getSceneActionInfos"});
    }

    public void cancelSceneInfos() {
        disposeByKeys(new String[]{"getSceneInfos"});
    }

    public void fetchSceneActionInfos(long id) {
        // This uses the same success rule as fetchSceneInfos, but failures go to onActionError, so
        // the view can tell the two loads apart.
        addKeyedDisposable("getSceneActionInfos", SceneApiFactory.getSceneActionInfo(id)
                .subscribe(sceneActionInfoBean -> {
                    //如果msg为success，而且请求出的data不为空，回调结果
                    if ("success".equals(sceneActionInfoBean.getMsg()) && sceneActionInfoBean.getData() != null) {
                        view.onActionInfoLoaded(sceneActionInfoBean);
                    } else {
                        view.onActionError(sceneActionInfoBean.getMsg());
                    }
                }, throwable -> view.onActionError(throwable.getMessage())));
    }
}
