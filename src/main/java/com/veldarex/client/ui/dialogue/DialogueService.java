/*
 * Declares the Retrofit calls behind the dialogue screens; each returns an RxJava Observable that
 * sends its request only when subscribed. Every call except uploadRecord is a GET with no more
 * than one int query parameter.
 */
package com.veldarex.client.ui.dialogue;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.veldarex.client.module.dialogue.DialogueDetailBean;
import com.veldarex.client.module.dialogue.DialogueIndexBean;
import com.veldarex.client.module.dialogue.DialogueListBean;
import com.veldarex.client.module.dialogue.FinishDialogBean;
import com.veldarex.client.module.dialogue.KnowledgeListBean;
import com.veldarex.client.module.dialogue.PointMapBean;
import com.veldarex.client.module.dialogue.StationListBean;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the dialogue lessons: the hub, the maps and their stations, a dialogue's
 * boxes, its knowledge, the user's recordings and finishing it.
 */
public interface DialogueService {

    /**
     * Only the hub result is wrapped in BaseDataT; the other GETs parse straight into their own
     * bean types, and uploadRecord into plain BaseData.
     */
    @GET("api/dialogue/index")
    Observable<BaseDataT<DialogueIndexBean>> getDialogueIndex();

    @GET("api/dialogue/detail")
    Observable<DialogueDetailBean> getDialogueDetail();

    @GET("api/dialogue/pointMap")
    Observable<PointMapBean> getPointMap(@Query("type") int type);

    @GET("api/dialogue/stations")
    Observable<StationListBean> getStationList(@Query("id") int id);

    /**
     * The section id is sent under the query key id, whatever the Java parameter is called.
     */
    @GET("api/dialogue/list")
    Observable<DialogueListBean> getDialogueList(@Query("id") int sentId);

    @GET("api/dialogue/finish")
    Observable<FinishDialogBean> getFinishDialog(@Query("id") int dialogueId);

    @GET("api/dialogue/knowledge")
    Observable<KnowledgeListBean> getKnowledgeList(@Query("boxId") int boxId);

    @Multipart
    @POST("api/dialogue/uploadRecord")
    Observable<BaseData> uploadRecord(@Query("boxId") int boxId, @Query("dialogueId") int dialogueId, @Part MultipartBody.Part file);
}
