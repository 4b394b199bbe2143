/*
 * Wraps each DubService call so that callers receive an Observable already scheduled by
 * RxSchedulers.ioMain and never touch Retrofit directly. The service is looked up again through
 * service() on each request, using the Retrofit that ApiClient returns for the base URL at that
 * moment. Most methods pass their arguments straight through. commitWork is the only one with work
 * of its own: it turns the body's recordings into multipart file parts before the call.
 */
package com.veldarex.client.ui.dub;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.veldarex.client.module.dub.DubCommentBean;
import com.veldarex.client.module.dub.DubCommitWorkBean;
import com.veldarex.client.module.dub.DubFailarmyDetailListBean;
import com.veldarex.client.module.dub.DubFailarmysBean;
import com.veldarex.client.module.dub.DubLikeWorkBean;
import com.veldarex.client.module.dub.DubPlayTypesBean;
import com.veldarex.client.module.dub.DubSubtitleBean;
import com.veldarex.client.module.dub.DubUserWorkListBean;
import com.veldarex.client.module.dub.VideoInfoDetail;
import com.veldarex.client.module.dub.VideoUserWork;
import com.veldarex.client.module.netBody.VideoWorkBody;
import com.veldarex.client.module.recommend.PopularVideoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Every method creates a DubService on the base URL and applies RxSchedulers.ioMain, so
 * subscribers get results on the main thread.
 */
public class DubApiFactory {

    /**
     * Retrofit.create returns a new service proxy on every call; the Retrofit instance itself
     * comes from ApiClient.
     */
    public static DubService service() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(DubService.class);
    }

    public static Observable<BaseData> requestBaseData(int type) {
        return service().requestBaseData(type).compose(RxSchedulers.ioMain());
    }

    public static Observable<DubPlayTypesBean> getDubPlayTypes() {
        return service().getDubPlayTypes().compose(RxSchedulers.ioMain());
    }

    /**
     * 某一内容类型下的素材合辑
     */
    public static Observable<DubFailarmysBean> getDubPlayTypesList(int contentTypeId, int page, int limit) {
        // page and limit go out as the query keys page and limit; this endpoint calls its size
        // parameter limit, while the other paged calls use size.
        return service().getDubPlayTypesList(contentTypeId, page, limit).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseDataT<DubFailarmysBean.DataBean>> getFailarmyDetail(int id) {
        return service().getFailarmyDetail(id).compose(RxSchedulers.ioMain());
    }

    /**
     * 合辑某一部分的素材
     */
    public static Observable<DubFailarmyDetailListBean> getFailarmyDetailList(int partId, int meaning, int page, int size) {
        // meaning is forwarded unchanged, alongside partId and the paging values.
        return service().getFailarmyDetailList(partId, meaning, page, size).compose(RxSchedulers.ioMain());
    }

    public static Observable<VideoInfoDetail> getVideoInfoDetail(int videoId) {
        return service().getVideoInfoDetail(videoId).compose(RxSchedulers.ioMain());
    }

    public static Observable<DubSubtitleBean> getSubtitles(int videoId) {
        return service().getSubtitles(videoId).compose(RxSchedulers.ioMain());
    }

    /**
     * 素材的配音作品, 播放最多的在前
     */
    public static Observable<VideoUserWork> getUserDubDatas(int page, int size, int videoId) {
        // The argument order here is page, size, videoId, unlike getDubComments' id, page, size;
        // swapping the ints would send wrong query values without any error.
        return service().getUserDubDatas(page, size, videoId).compose(RxSchedulers.ioMain());
    }

    public static Observable<DubUserWorkListBean> getDubUserWorkList(int contentTypeId, int meaning, int page, int size) {
        return service().getDubUserWorkList(contentTypeId, meaning, page, size).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseDataT<PopularVideoBean.DataBean.VideoUserWorksBean>> getUserWorkById(int id) {
        return service().getUserWorkById(id).compose(RxSchedulers.ioMain());
    }

    /**
     * 作品播放一次
     */
    public static Observable<BaseData> reportPlay(int workId) {
        return service().reportPlay(workId).compose(RxSchedulers.ioMain());
    }

    /**
     * 点赞或取消: type "1" 作品, "2" 评论
     */
    public static Observable<DubLikeWorkBean> like(int id, String type) {
        return service().like(id, type).compose(RxSchedulers.ioMain());
    }

    /**
     * 发布配音作品: 每条字幕的录音作为一个文件上传
     */
    public static Observable<DubCommitWorkBean> commitWork(VideoWorkBody body) {
        // Builds one part per recording, in the order of body.records.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (VideoWorkBody.Record record : body.records) {
            // The file is read only when OkHttp writes the request body, so it must still exist
            // when the subscription runs.
            File file = new File(record.path);
            // The form name is record_ followed by the subtitle id, so subtitle 42 becomes
            // record_42; the file name is the local file's name, and the content type is always
            // audio/aac.
            parts.add(MultipartBody.Part.createFormData("record_" + record.subtitleId, file.getName(),
                    RequestBody.create(MediaType.parse("audio/aac"), file)));
        }
        // The remaining values travel as query parameters in the URL, not in the multipart body.
        return service().commitWork(body.videoId, body.roleId, body.title, body.peopleVolume, body.backgroundVolume, parts)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 素材的评论
     */
    public static Observable<DubCommentBean> getDubComments(int id, int page, int size) {
        return service().getDubComments(id, page, size).compose(RxSchedulers.ioMain());
    }

    /**
     * 评论: type "1" 评论素材 id, "2" 回复评论 id
     */
    public static Observable<BaseDataT<DubCommentBean.DataBean>> addDubComment(int id, String content, String type) {
        return service().addDubComment(id, content, type).compose(RxSchedulers.ioMain());
    }

    /**
     * Same paging shape as getDubComments, but keyed by a user work's id instead of a material's.
     */
    public static Observable<DubCommentBean> getWorkComments(int id, int page, int size) {
        return service().getWorkComments(id, page, size).compose(RxSchedulers.ioMain());
    }

    /**
     * 评论: type "1" 评论作品 id, "2" 回复评论 id
     */
    public static Observable<BaseDataT<DubCommentBean.DataBean>> addWorkComment(int id, String content, String type) {
        return service().addWorkComment(id, content, type).compose(RxSchedulers.ioMain());
    }

    /**
     * All four strings go out as form fields in a POST body.
     */
    public static Observable<BaseData> submitDubWish(String movie, String video, String content, String other) {
        return service().submitDubWish(movie, video, content, other).compose(RxSchedulers.ioMain());
    }
}
