/*
 * Wraps each scene endpoint in a static call. Each call asks ApiClient for a Retrofit instance on
 * the base URL, creates a SceneService proxy from it, and applies the shared ioMain transformer to
 * the returned Observable. Nothing is requested until the caller subscribes, and results and
 * errors arrive through that subscription. Callers never touch SceneService directly.
 */
package com.veldarex.client.ui.scene;

import com.client.ytkorean.library_base.net.ApiClient;
import com.veldarex.client.module.BaseData;
import com.veldarex.client.module.recommend.SceneBannerConfigBean;
import com.veldarex.client.module.scene.SceneActionInfoBean;
import com.veldarex.client.module.scene.SceneInfoBean;
import com.veldarex.client.module.scene.SceneListInfoBean;
import com.veldarex.client.module.scene.SceneSaveAudioBean;
import com.veldarex.client.module.scene.SceneSectionFinishInfo;
import com.veldarex.client.net.HttpUrl;
import com.veldarex.client.utils.RxSchedulers;

import io.reactivex.Observable;

public class SceneApiFactory {

    /**
     * The res argument is sent as the resVer query parameter, not under its own name.
     */
    public static Observable<SceneInfoBean> getSceneInfo(long id,String res) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.BASE_URL).
                create(SceneService.class).
                getSceneInfo(id,res).compose(RxSchedulers.ioMain());
    }

    public static Observable<SceneSectionFinishInfo> getSectionFinishInfo(long id) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.BASE_URL).
                create(SceneService.class).
                getSectionFinishInfo(id).compose(RxSchedulers.ioMain());
    }

    public static Observable<SceneActionInfoBean> getSceneActionInfo(long wordId) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.BASE_URL).
                create(SceneService.class).
                getSceneActionInfo(wordId).compose(RxSchedulers.ioMain());
    }

    /**
     * Page and size are passed through unchanged as query parameters, with no range check here.
     */
    public static Observable<SceneListInfoBean> getSceneList(int page,int size) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.BASE_URL).
                create(SceneService.class).
                getSceneList(page,size).compose(RxSchedulers.ioMain());
    }

    /**
     * The bean is sent as the POST request body, and the reply is the generic BaseData result.
     */
    public static Observable<BaseData> saveSceneAudio(SceneSaveAudioBean sceneSaveAudioBean) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.BASE_URL).
                create(SceneService.class).
                saveSceneAudio(sceneSaveAudioBean).compose(RxSchedulers.ioMain());
    }

    public static Observable<SceneBannerConfigBean> getSceneBannerConfig() {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.BASE_URL).
                create(SceneService.class).
                getSceneBannerConfig().compose(RxSchedulers.ioMain());
    }
}
