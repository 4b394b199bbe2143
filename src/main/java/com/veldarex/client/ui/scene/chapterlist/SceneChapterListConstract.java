/*
 * Declares the callbacks the presenter uses to report scene info, action info and their errors to
 * the list screen; the Presenter interface declares no methods.
 */
package com.veldarex.client.ui.scene.chapterlist;

import com.veldarex.client.base.view.IBaseView;
import com.veldarex.client.module.scene.SceneActionInfoBean;
import com.veldarex.client.module.scene.SceneInfoBean;

public class SceneChapterListConstract {
    public interface View extends IBaseView {
        void onSceneInfoLoaded(SceneInfoBean data);

        void onLoadError(String msg);

        void onActionInfoLoaded(SceneActionInfoBean data);

        void onActionError(String msg);
    }

    public interface Presenter {
    }
}
