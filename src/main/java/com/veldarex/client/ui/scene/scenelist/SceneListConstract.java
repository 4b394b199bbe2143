/*
 * Declares the two callbacks the scene list screen gets from its presenter: a loaded page or an
 * error message. The presenter interface is empty.
 */
package com.veldarex.client.ui.scene.scenelist;

import com.veldarex.client.base.view.IBaseView;
import com.veldarex.client.module.scene.SceneListInfoBean;

public class SceneListConstract {
    public interface View extends IBaseView {
        void showSceneList(SceneListInfoBean sceneListInfoBean);
        void showLoadError(String message);
    }

    public interface Presenter {

    }
}
