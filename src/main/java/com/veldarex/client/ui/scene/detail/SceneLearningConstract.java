/*
 * Declares the callbacks the scene learning screen gets from its presenter: audio saved or failed,
 * section finish info or its error, and an idle signal. The presenter interface declares no
 * methods.
 */
package com.veldarex.client.ui.scene.detail;

import com.veldarex.client.base.view.IBaseView;
import com.veldarex.client.module.scene.SceneSectionFinishInfo;

/**
 * 场景学习页逻辑接口类
 */

public class SceneLearningConstract {

    public interface View extends IBaseView {
        void onSaveAudioSuccess();

        void showSaveAudioError(String msg);

        void showSectionFinish(SceneSectionFinishInfo info);

        void showFinishInfoError(String msg);

        void onSceneIdle();

    }

    public interface Presenter {
    }

}
