/*
 * Static entry points for the home screen's network calls. Each method builds MainService from
 * ApiClient's Retrofit for the base URL, calls one endpoint and applies the shared
 * RxSchedulers.ioMain transformer before returning the Observable. No method holds state of its
 * own; callers decide when to subscribe.
 */
package com.veldarex.client.ui.main;

import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.IdolBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.veldarex.client.module.ChannelBaseBean;
import com.veldarex.client.module.main.GetWindowBean;
import com.veldarex.client.module.netBody.ActionTypeBody;
import com.veldarex.client.module.netBody.WxTemplateBody;

import io.reactivex.Observable;

public class MainApiFactory {

    /**
     * Sends the channel id and sell id unchanged, as MainActivity takes them from the clipboard
     * ChannelBean or a channel reply.
     */
    public static Observable<BaseData> saveChannelByUuid(String channelId,String sellId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MainService.class)
                .saveByUuid(channelId,sellId)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<GetWindowBean> getWindowInfo() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MainService.class)
                .getWindow()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * originName is passed as is to getWebAppInfo.
     */
    public static Observable<ChannelBaseBean> getChannelInfo(String originName) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MainService.class)
                .getWebAppInfo(originName)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<IdolBean> getIdolList() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MainService.class)
                .getAllIdols()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Binds the idol with this id (dialogueIdol/binding).
     */
    public static Observable<BaseData> bindIdol(int idolId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MainService.class)
                .bindIdol(idolId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The body carries openId, templateId, scene and the login token, as built in
     * MainActivity.wxTemplateSucces.
     */
    public static Observable<BaseData> postWxTemplate(WxTemplateBody templateBody) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MainService.class)
                .sendWxTemplate(templateBody)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The body holds only the action type, for example 0 for the first-open activation.
     */
    public static Observable<BaseData> postActionType(ActionTypeBody actionTypeBody) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MainService.class)
                .saveActivationRefluxTime(actionTypeBody)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Unpacks the event into its operation and extendString as two separate arguments. For
     * example, the ad dialog's event yields "window" and the ad's extend string.
     */
    public static Observable<BaseData> postUserOperation(SaveUserOperationEvent saveUserOperationEvent) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MainService.class)
                .saveUserOperation(saveUserOperationEvent.getOperation(),saveUserOperationEvent.getExtendString())
                .compose(RxSchedulers.ioMain());
    }

}
