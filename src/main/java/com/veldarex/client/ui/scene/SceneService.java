/*
 * Declares the scene HTTP endpoints for Retrofit. Each path is resolved against the base URL
 * passed in by SceneApiFactory, and each @Query argument becomes a query-string parameter of the
 * same name. Every method returns an RxJava Observable of the parsed response. Five endpoints are
 * GET requests, and saving audio is a POST with a JSON-style body.
 */
package com.veldarex.client.ui.scene;

import com.veldarex.client.module.BaseData;
import com.veldarex.client.module.recommend.SceneBannerConfigBean;
import com.veldarex.client.module.scene.SceneActionInfoBean;
import com.veldarex.client.module.scene.SceneInfoBean;
import com.veldarex.client.module.scene.SceneListInfoBean;
import com.veldarex.client.module.scene.SceneSaveAudioBean;
import com.veldarex.client.module.scene.SceneSectionFinishInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SceneService {
    @GET("api/dialogueBook/info")
    Observable<SceneInfoBean> getSceneInfo(@Query("id") long id,@Query("resVer") String res);

    @GET("api/dialogueWord/finish")
    Observable<SceneSectionFinishInfo> getSectionFinishInfo(@Query("id") long id);

    @GET("api/dialoguaPage/wordInfo")
    Observable<SceneActionInfoBean> getSceneActionInfo(@Query("wordId") long wordId);

    @GET("api/dialogueBook/list")
    Observable<SceneListInfoBean> getSceneList(@Query("page") int page,@Query("size") int size);

    @POST("api/dialogueUserAudio/saveAudio")
    Observable<BaseData> saveSceneAudio(@Body SceneSaveAudioBean sceneSaveAudioBean);

    @GET("api/dialogueBannerConfig/get")
    Observable<SceneBannerConfigBean> getSceneBannerConfig();
}
