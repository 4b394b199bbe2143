/*
 * Gives static entry points for the endpoints declared in MeService. Every method follows one
 * pattern: it gets the Retrofit instance for BaseHttpUrl.BaseURL.baseUrl from ApiClient, creates a
 * MeService proxy, calls the matching endpoint with the arguments unchanged and applies the shared
 * RxSchedulers.ioMain transformer. The returned Observable is cold, so no request is sent until a
 * caller subscribes, and each subscription sends its own request. No state is kept between calls,
 * and the service proxy is built anew each time.
 */
package com.veldarex.client.ui.my;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.veldarex.client.module.OnlineTransBean;
import com.veldarex.client.module.community.CommunityDynamicNotifyBean;
import com.veldarex.client.module.my.SysNotifyBean;
import com.veldarex.client.module.user.TestPlanUserInfo;
import com.veldarex.client.module.user.UserInfo;
import com.veldarex.client.module.user.UserMessageCountBean;
import com.veldarex.client.module.user.UserMessageData;
import com.veldarex.client.module.user.UserRecordBean;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MeApiFactory {

    /**
     * This chain is repeated in full by every other method, so changing the base URL or the
     * transformer here changes only this call.
     */
    public static Observable<UserDetailBean> getUserDetail() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .getUser()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<UserInfo> updatePersonWords(String personWords) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .updatePersonWords(personWords)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<UserInfo> updateSex(int sex) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .updateSex(sex)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<UserMessageCountBean> getPushCount(int type) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .getPushCount(type)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<UserInfo> updateAge(int age) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .updateAge(age)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> updateNickname(String nickname) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .updateNickname(nickname)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Marks the message with this id as read.
     */
    public static Observable<BaseData> updateStatus(int messageId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .updateStatus(messageId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Takes size before page, the reverse of getSystemMessages and getDynamicInfo, which take page
     * first, so each call site must match its own signature.
     */
    public static Observable<UserRecordBean> getUserWorks(int size, int page) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .getUserWorks(size,page)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * All four values go straight into query parameters, and nothing here checks their ranges, so
     * a zero or negative page reaches the server as it is.
     */
    public static Observable<UserMessageData> getPushMessages(int perPage, int page, int type, int parentType) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .getPushMessages(perPage, page, type, parentType)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The count arrives inside the generic BaseDataT wrapper, and callers unwrap the Integer
     * themselves.
     */
    public static Observable<BaseDataT<Integer>> getWorkCount() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .getWorkCount()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> logout() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .logout()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The id becomes part of the URL path rather than a query parameter; for example, id 42
     * requests api/videoUserWork/del/42.
     */
    public static Observable<BaseData> deleteWork(int userWork) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .deleteWork(userWork)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<SysNotifyBean> getSystemMessages(int page, int size) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .getSystemMessages(page, size)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Wraps the file in a form with a single part named file that carries the file's own name.
     * Only the built parts list is passed on, because the service method takes a List of
     * MultipartBody.Part. The file is read only when the request body is written, after
     * subscription, so it must still exist then.
     */
    public static Observable<UserInfo> uploadAvatar(File avatar) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), avatar);
        List<MultipartBody.Part> body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", avatar.getName(), requestBody).build().parts();
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .uploadAvatar(body)
                .compose(RxSchedulers.ioMain());
    }


    /**
     * The whole array becomes the request body, so an empty array still sends a request.
     */
    public static Observable<BaseData> readMessages(int[] messageIds) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .readMessages(messageIds)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * contentDirection is sent under the query name type, and nothing here maps its values to
     * directions.
     */
    public static Observable<OnlineTransBean> translateOnline(String content, int contentDirection) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .translateOnline(content, contentDirection)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<CommunityDynamicNotifyBean> getDynamicInfo(int page, int perPage) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .getDynamicInfo(page, perPage)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<TestPlanUserInfo> getTestPlan() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .getTestPlan()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Returns the app module's BaseData rather than the library BaseData used by the other write
     * calls, so subscribers need that type.
     */
    public static Observable<com.veldarex.client.module.BaseData> saveTestPlan(TestPlanUserInfo.DataBean testPlan) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .saveTestPlan(testPlan)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The feedback text travels as a query parameter rather than a body, so it is URL-encoded into
     * the request line.
     */
    public static Observable<BaseData> sendFeedBack(String content) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .sendFeedBack(content)
                .compose(RxSchedulers.ioMain());
    }
}
