/*
 * Wraps the dialogue requests. service() makes a DialogueService on the base URL, and each other
 * method calls one endpoint through it and composes RxSchedulers.ioMain(). The ids passed in are
 * forwarded as given. uploadRecord first turns a local file path into a multipart part. Nothing is
 * sent until a caller subscribes.
 */
package com.veldarex.client.ui.dialogue;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.veldarex.client.module.dialogue.DialogueDetailBean;
import com.veldarex.client.module.dialogue.DialogueIndexBean;
import com.veldarex.client.module.dialogue.DialogueListBean;
import com.veldarex.client.module.dialogue.FinishDialogBean;
import com.veldarex.client.module.dialogue.KnowledgeListBean;
import com.veldarex.client.module.dialogue.PointMapBean;
import com.veldarex.client.module.dialogue.StationListBean;

import java.io.File;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A DialogueService on the base URL, results on the main thread.
 */
public class DialogueApiFactory {

    /**
     * Public, so a caller can reach a DialogueService endpoint without the scheduler transformer
     * and choose its own threads.
     */
    public static DialogueService service() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(DialogueService.class);
    }

    public static Observable<BaseDataT<DialogueIndexBean>> getDialogueIndex() {
        return service().getDialogueIndex().compose(RxSchedulers.ioMain());
    }

    public static Observable<DialogueDetailBean> getDialogueDetail() {
        return service().getDialogueDetail().compose(RxSchedulers.ioMain());
    }

    public static Observable<PointMapBean> getPointMap(int type) {
        return service().getPointMap(type).compose(RxSchedulers.ioMain());
    }

    public static Observable<StationListBean> getStationList(int id) {
        return service().getStationList(id).compose(RxSchedulers.ioMain());
    }

    public static Observable<DialogueListBean> getDialogueList(int sentId) {
        return service().getDialogueList(sentId).compose(RxSchedulers.ioMain());
    }

    public static Observable<FinishDialogBean> getFinishDialog(int dialogueId) {
        return service().getFinishDialog(dialogueId).compose(RxSchedulers.ioMain());
    }

    public static Observable<KnowledgeListBean> getKnowledgeList(int gamePassboxsId) {
        return service().getKnowledgeList(gamePassboxsId).compose(RxSchedulers.ioMain());
    }

    /**
     * Sends the recording at path as the user's reading of the box.
     */
    public static Observable<BaseData> uploadRecord(String path, int gamePassBoxsId, int dialogueId) {
        // The File is only wrapped here; OkHttp reads it when the request body is written, so the
        // file must still exist when the Observable is subscribed.
        File file = new File(path);
        // The part is named "file", carries the file's own name, and is always labelled audio/aac,
        // whatever format the file really has.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("audio/aac"), file));
        // The box id and the dialogue id go in the same request as the audio part.
        return service().uploadRecord(gamePassBoxsId, dialogueId, part).compose(RxSchedulers.ioMain());
    }
}
