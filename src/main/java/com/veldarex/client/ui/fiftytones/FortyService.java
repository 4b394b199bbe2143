/*
 * Declares the Retrofit endpoints, relative to the base URL that FortyApiFactory supplies, for
 * syllable study, practice, tests and results, plus one banner call and one vocabulary call. Each
 * method returns an RxJava Observable of the parsed response bean. Every call is a GET with query
 * parameters, even those that save results, except saveUserStudy, which POSTs a request body.
 */
package com.veldarex.client.ui.fiftytones;

import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.fifty.FiftyTonesBean;
import com.veldarex.client.module.fifty.FiftyWordDetailBean;
import com.veldarex.client.module.fifty.FiftyWordPracticeBean;
import com.veldarex.client.module.fifty.FortySpellBean;
import com.veldarex.client.module.fifty.UserPracticeNumBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FortyService {

    @GET("api/videoUserWork/updateBannerInfo")
    Observable<BaseData> updateBannerInfo(@Query("id") int id, @Query("type") int type);


    /**
     * The Java parameter is named id but is sent as the lineNum query value.
     */
    @GET("api/syllable/testLineTopic")
    Observable<FiftyWordPracticeBean> getLineTestTopic(
            @Query("lineNum") int id
    );

    @GET("api/syllable/studyList")
    Observable<FiftyTonesBean> getStudyList();

    @GET("api/syllable/info")
    Observable<FiftyWordDetailBean> getSyllableInfo(@Query("lineNum") int num);

    @GET("api/syllable/progress")
    Observable<UserPracticeNumBean> getPracticeProgress();

    /**
     * Sends the item under the id query name, unlike the lineNum-based syllable calls.
     */
    @GET("api/syllableChangeItem/practiceTopic")
    Observable<FiftyWordPracticeBean> getChangeItemTopic(
            @Query("id") int itemId);

    @GET("api/syllablePiece/testTopic")
    Observable<FiftyWordPracticeBean> getTestTopic();

    @GET("api/syllablePiece/practiceTopic")
    Observable<FiftyWordPracticeBean> getPiecePracticeTopic(
            @Query("type") int type);

    @GET("api/syllable/saveUserPractice")
    Observable<BaseData> saveUserPractice(
            @Query("id") int id);


    /**
     * Shares its path with saveTestResultsWithLine; the two differ only in whether lineNum is
     * sent, and FortyApiFactory.saveTestResults picks between them.
     */
    @GET("api/syllable/saveUserTestResults")
    Observable<BaseData> saveTestResults(
            @Query("correct") int correct,
            @Query("count") int count,
            @Query("type") int type);

    @GET("api/syllable/saveUserTestResults")
    Observable<BaseData> saveTestResultsWithLine(
            @Query("correct") int correct,
            @Query("count") int count,
            @Query("lineNum") int lineNum,
            @Query("type") int type
    );


    /**
     * The boolean is written into the query as true or false.
     */
    @GET("api/syllable/saveOneTest")
    Observable<BaseData> saveOneTest(
            @Query("id") int id,
            @Query("correct") boolean correct,
            @Query("type") int type);

    /**
     * The caller builds the body and sets its media type; FortyApiFactory sends a JSON array of
     * the syllables values.
     */
    @POST("api/syllable/saveUserStudy")
    Observable<BaseData> saveUserStudy(
            @Body RequestBody body);

    @GET("api/syllable/practiceTopic")
    Observable<FiftyWordPracticeBean> getPracticeTopic(
            @Query("id") int itemId);

   @GET("api/syllable/getReviewTest")
    Observable<FiftyWordPracticeBean> getReviewTest(@Query("type") int type);

    @GET("api/syllable/getErrorTest")
    Observable<FiftyWordPracticeBean> getErrorTest();

    @GET("api/syllablePiece/getData")
    Observable<FortySpellBean> getPieceData(@Query("type")int type);

    @GET("api/vocabularyUserMistake")
    Observable<BaseData> getVocabularyMistakes();
}
