/*
 * Wraps each FortyService endpoint in a static method that builds a Retrofit service on
 * BaseHttpUrl.BaseURL.baseUrl and applies the RxSchedulers.ioMain transformer before returning the
 * Observable. Nothing is sent until the caller subscribes, and disposing the subscription is left
 * to the caller. Most methods pass their arguments straight through; saveTestResults picks an
 * endpoint variant from the body, saveOneTest unpacks a body into query values, and saveUserStudy
 * turns an array into a JSON request body.
 */
package com.veldarex.client.ui.fiftytones;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.veldarex.client.module.fifty.FiftyTonesBean;
import com.veldarex.client.module.fifty.FiftyWordDetailBean;
import com.veldarex.client.module.fifty.FiftyWordPracticeBean;
import com.veldarex.client.module.fifty.FortySpellBean;
import com.veldarex.client.module.fifty.UserPracticeNumBean;
import com.veldarex.client.module.netBody.LinePracticeBody;
import com.veldarex.client.module.netBody.SaveReviewResultsBody;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FortyApiFactory {

    /**
     * Both values go out as the id and type query parameters, on a path outside the syllable
     * group.
     */
    public static Observable<BaseData> updateBannerInfo(int id, int type) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(FortyService.class)
                .updateBannerInfo(id,type).compose(RxSchedulers.ioMain());
    }

    /**
     * 获取某一行的测试题
     */
    public static Observable<FiftyWordPracticeBean> getLineTestTopic(int num) {
        // A new service proxy is created on every call; nothing is cached in this class.
        Observable<FiftyWordPracticeBean> observable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(FortyService.class)
                .getLineTestTopic(num)
                .compose(RxSchedulers.ioMain());
        return observable;
    }

    public static Observable<FiftyTonesBean> getStudyList() {
        Observable<FiftyTonesBean> observable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(FortyService.class)
                .getStudyList()
                .compose(RxSchedulers.ioMain());
        return observable;
    }


    /**
     * lineNum is sent as the lineNum query value.
     */
    public static Observable<FiftyWordDetailBean> getSyllableInfo(int lineNum) {
        Observable<FiftyWordDetailBean> observable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(FortyService.class)
                .getSyllableInfo(lineNum)
                .compose(RxSchedulers.ioMain());
        return observable;
    }

    public static Observable<UserPracticeNumBean> getPracticeProgress() {
        Observable<UserPracticeNumBean> observable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(FortyService.class)
                .getPracticeProgress()
                .compose(RxSchedulers.ioMain());
        return observable;
    }


    /**
     * Same response type as getPracticeTopic and getPiecePracticeTopic, but each calls a different
     * endpoint: change items here, syllables and pieces in the other two.
     */
    public static Observable<FiftyWordPracticeBean> getChangeItemTopic(int itemId) {
        Observable<FiftyWordPracticeBean> observable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(FortyService.class)
                .getChangeItemTopic(itemId)
                .compose(RxSchedulers.ioMain());
        return observable;
    }

    public static Observable<FiftyWordPracticeBean> getPiecePracticeTopic(int type) {
        Observable<FiftyWordPracticeBean> observable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(FortyService.class)
                .getPiecePracticeTopic(type)
                .compose(RxSchedulers.ioMain());
        return observable;
    }


    public static Observable<BaseData> saveUserPractice(int id) {
        Observable<BaseData> observable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(FortyService.class)
                .saveUserPractice(id)
                .compose(RxSchedulers.ioMain());
        return observable;
    }

    /**
     * A lineNum of -1 marks a result with no line: correct 8, count 10, type 1 and lineNum -1
     * sends only correct, count and type, while lineNum 3 also sends lineNum=3. Any value other
     * than -1, including 0, takes the lineNum variant.
     */
    public static Observable<BaseData> saveTestResults(LinePracticeBody body) {
        if (body.getLineNum() == -1) {
            Observable<BaseData> observable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(FortyService.class)
                    .saveTestResults(body.getCorrect(), body.getCount(),body.getType())
                    .compose(RxSchedulers.ioMain());
            return observable;
        } else {
            Observable<BaseData> observable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(FortyService.class)
                    .saveTestResultsWithLine(body.getCorrect(), body.getCount(), body.getLineNum(),body.getType())
                    .compose(RxSchedulers.ioMain());
            return observable;
        }
    }

    public static Observable<FiftyWordPracticeBean> getErrorTest() {
        Observable<FiftyWordPracticeBean> observable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(FortyService.class)
                .getErrorTest()
                .compose(RxSchedulers.ioMain());
        return observable;
    }


    public static Observable<FiftyWordPracticeBean> getPracticeTopic(int itemId) {
        Observable<FiftyWordPracticeBean> observable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(FortyService.class)
                .getPracticeTopic(itemId)
                .compose(RxSchedulers.ioMain());
        return observable;
    }

    /**
     * 获取测试题
     */
    public static Observable<FiftyWordPracticeBean> getTestTopic() {
        Observable<FiftyWordPracticeBean> observable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(FortyService.class)
                .getTestTopic()
                .compose(RxSchedulers.ioMain());
        return observable;
    }

    public static Observable<FortySpellBean> getPieceData(int type) {
        Observable<FortySpellBean> observable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(FortyService.class)
                .getPieceData(type)
                .compose(RxSchedulers.ioMain());
        return observable;
    }

    /**
     * Only wordId, the correct flag and type leave the body; wordId is sent under the query name
     * id.
     */
    public static Observable<BaseData> saveOneTest(SaveReviewResultsBody body) {
        Observable<BaseData> observable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(FortyService.class)
                .saveOneTest(body.getWordId(),body.isIsCorrect(),body.getType())
                .compose(RxSchedulers.ioMain());
        return observable;
    }

    public static Observable<BaseData> saveUserStudy(int[] syllables) {
        // The array is serialized with GsonUtil and posted as an application/json body rather than
        // as query values.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtil.toJson(syllables));
        Observable<BaseData> observable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(FortyService.class)
                .saveUserStudy(body)
                .compose(RxSchedulers.ioMain());
        return observable;
    }

    public static Observable<FiftyWordPracticeBean> getReviewTest(int type) {
        Observable<FiftyWordPracticeBean> observable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(FortyService.class)
                .getReviewTest(type)
                .compose(RxSchedulers.ioMain());
        return observable;
    }

    /**
     * The response is read only as BaseData, with no typed payload.
     */
    public static Observable<BaseData> getVocabularyMistakes() {
        Observable<BaseData> observable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(FortyService.class)
                .getVocabularyMistakes()
                .compose(RxSchedulers.ioMain());
        return observable;
    }
}
