/*
 * Turns the three knowledge-circle requests into observables that are ready to subscribe to: the
 * circle info, one page of an article's comments, and posting a comment. Each method creates the
 * service from the base URL again and applies RxSchedulers.ioMain(), so callers only subscribe and
 * handle the result.
 */
package com.veldarex.client.ui.knowledgecircle;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.veldarex.client.module.knowledgecircle.KnowCommentBackData;
import com.veldarex.client.module.knowledgecircle.KnowCommentBody;
import com.veldarex.client.module.knowledgecircle.KnowCommentListData;
import com.veldarex.client.module.knowledgecircle.KnowledgeCircleData;

import io.reactivex.Observable;

/**
 * Static wrappers over KnowledgeCircleService, in MeApiFactory's manner.
 */
public class KnowledgeCircleApiFactory {

    public static Observable<KnowledgeCircleData> getKnowledgeCircle() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(KnowledgeCircleService.class)
                .getKnowledgeCircle()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The arguments go unchanged into the query parameters of the same names. For example, with
     * size 20 the first call passes lastId 0, and if the last comment received has id 57, the next
     * call passes 57.
     */
    public static Observable<KnowCommentListData> getCommentList(int articleId, int lastId, int size) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(KnowledgeCircleService.class)
                .getCommentList(articleId, lastId, size)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The comment is sent as the request body; the reply type is separate from the list type.
     */
    public static Observable<KnowCommentBackData> postComment(KnowCommentBody body) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(KnowledgeCircleService.class)
                .postComment(body)
                .compose(RxSchedulers.ioMain());
    }
}
