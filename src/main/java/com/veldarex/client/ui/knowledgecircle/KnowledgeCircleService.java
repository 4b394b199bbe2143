/*
 * Declares the knowledge circle's three requests: reading the circle info, reading one page of an
 * article's comments with cursor paging, and posting a comment as a request body.
 */
package com.veldarex.client.ui.knowledgecircle;

import com.veldarex.client.module.knowledgecircle.KnowCommentBackData;
import com.veldarex.client.module.knowledgecircle.KnowCommentBody;
import com.veldarex.client.module.knowledgecircle.KnowCommentListData;
import com.veldarex.client.module.knowledgecircle.KnowledgeCircleData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface KnowledgeCircleService {
    @GET("api/knowledgeCircle/info")
    Observable<KnowledgeCircleData> getKnowledgeCircle();

    /**
     * @param lastId 0 for the first page, else the id of the last comment received
     */
    @GET("api/knowledgeCircle/commentList")
    Observable<KnowCommentListData> getCommentList(@Query("articleId") int articleId, @Query("lastId") int lastId, @Query("size") int size);

    /**
     * The comment travels in the request body, and the reply is read as KnowCommentBackData rather
     * than as a list entry.
     */
    @POST("api/knowledgeCircle/postComment")
    Observable<KnowCommentBackData> postComment(@Body KnowCommentBody body);
}
