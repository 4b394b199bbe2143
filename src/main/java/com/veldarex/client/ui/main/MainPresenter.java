/*
 * Turns main-screen actions into requests through MainApiFactory and hands each subscription to
 * addSubscription. Only when the response msg equals "success" does it call the matching
 * MainConstract.View method. Every error handler is empty, so a failed request or a non-success
 * msg produces no callback and no visible change. saveActivationRefluxTime writes local state
 * instead of calling the view, and recordUserOperation ignores both outcomes.
 */
package com.veldarex.client.ui.main;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.veldarex.client.module.netBody.ActionTypeBody;
import com.veldarex.client.module.netBody.WxTemplateBody;

public class MainPresenter extends BasePresenter<MainConstract.View> implements MainConstract.Presenter {

    public MainPresenter(MainConstract.View view) {
        super(view);
    }

    public void loadWindow() {
        addSubscription(MainApiFactory.getWindowInfo().subscribe(getWindowBean -> {
                    // The literal is compared first so that a null msg counts as a failure instead
                    // of throwing.
                    if ("success".equals(getWindowBean.getMsg())) {
                        mView.showWindow(getWindowBean);
                    }
                },
                throwable -> {
                }));
    }

    public void sendWxTemplate(WxTemplateBody wxTemplateBody) {
        addSubscription(MainApiFactory.postWxTemplate(wxTemplateBody).subscribe(baseData -> {
                    if ("success".equals(baseData.getMsg())) {
                        mView.onTemplateSent(baseData);
                    }
                },
                throwable -> {
                }));
    }

    /**
     * 保存渠道信息
     */
    public void saveChannel(String channelId, String sellId) {
        // The raw BaseData reaches the view unchanged, and only on success.
        addSubscription(MainApiFactory.saveChannelByUuid(channelId, sellId).subscribe(baseData -> {
                    if ("success".equals(baseData.getMsg())) {
                        mView.onChannelSaved(baseData);
                    }
                },
                throwable -> {
                }));
    }

    /**
     * 请求webapp接口获取渠道信息
     */
    public void loadChannel(String sign) {
        addSubscription(MainApiFactory.getChannelInfo(sign).subscribe(channelBaseBean -> {
                    if ("success".equals(channelBaseBean.getMsg())) {
                        mView.showChannelInfo(channelBaseBean);
                    }
                },
                throwable -> {

                }));
    }

    /**
     * On success this clears the first-open flag in DataPreferences; on any other outcome the flag
     * keeps its current value.
     */
    public void saveActivationRefluxTime(ActionTypeBody actionTypeBody) {
        addSubscription(MainApiFactory.postActionType(actionTypeBody).subscribe(baseData -> {
                    if ("success".equals(baseData.getMsg())) {
                        DataPreferences.getInstance().setFirstOpenApp(false);
                    }
                },
                throwable -> {

                }));
    }

    public void recordUserOperation(SaveUserOperationEvent saveUserOperationEvent) {
        // Both the result and any error are dropped, so the caller never learns whether the
        // operation was recorded.
        addSubscription(MainApiFactory.postUserOperation(saveUserOperationEvent).subscribe(baseData -> {
                },
                throwable -> {
                }));
    }

}
