/*
 * Uploads a recorded audio entry and fetches finish feedback for a section, sending the outcomes
 * to the scene learning view. Each request is tracked under a string key so it can be disposed
 * later. Here success depends only on msg being "success"; unlike the list presenters, data is not
 * checked for null.
 */
package com.veldarex.client.ui.scene.detail;

import com.veldarex.client.base.presenter.BasePresenter;
import com.veldarex.client.module.scene.SceneSaveAudioBean;
import com.veldarex.client.ui.scene.SceneApiFactory;

public class SceneLearningPresenter extends BasePresenter<SceneLearningConstract.View> implements SceneLearningConstract.Presenter {

    public SceneLearningPresenter(SceneLearningConstract.View view) {
        super(view);
    }

    //保存录音
    public void requestSaveAudio(SceneSaveAudioBean sceneSaveAudioBean) {
        // The error path passes throwable.getMessage(), so showSaveAudioError receives the server
        // msg or the exception text through the same method.
        addKeyedDisposable("saveAudio", SceneApiFactory.saveSceneAudio(sceneSaveAudioBean)
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())) {
                        view.onSaveAudioSuccess();
                    } else {
                        view.showSaveAudioError(data.getMsg());
                    }
                }, throwable -> view.showSaveAudioError(throwable.getMessage())));
    }

    //取消
    public void cancelRequests() {
        // Each of the three keys is disposed in its own call.
        disposeByKeys(new String[]{"saveAudio"});
        disposeByKeys(new String[]{"getQiNiuTokenResult"});
        disposeByKeys(new String[]{"getSceneFinishInfo"});
    }

    //根据结束节的id，给出反馈信息
    public void fetchSceneFinishInfo(long id) {
        // Any earlier finish-info request is disposed first, so a result for an older id cannot
        // reach showSectionFinish after a newer fetch starts.
        disposeByKeys(new String[]{"getSceneFinishInfo"});
        addKeyedDisposable("getSceneFinishInfo", SceneApiFactory.getSectionFinishInfo(id)
                .subscribe(sceneSectionFinishInfo -> {
                    if ("success".equals(sceneSectionFinishInfo.getMsg())) {
                        view.showSectionFinish(sceneSectionFinishInfo);
                    } else {
                        view.showFinishInfoError(sceneSectionFinishInfo.getMsg());
                    }
                }, throwable -> view.showFinishInfoError(throwable.getMessage())));
    }
}
