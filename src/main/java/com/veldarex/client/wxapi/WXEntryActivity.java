/*
 * Passes each incoming intent to the shared WeChat API object, which reports back through onReq or
 * onResp, and then finishes at once. onResp turns three kinds of answer into EventBus posts. Login
 * results are always posted; share results are posted only on success, and subscription answers
 * only when confirmed.
 */
package com.veldarex.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.event.WxLoginEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.veldarex.client.event.ShareSuccEvent;
import com.veldarex.client.event.WxTemplateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen WeChat calls back with its answer: the login's code (WxLoginEvent), a share that
 * went through (ShareSuccEvent), a message template the user agreed to (WxTemplateEvent).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the static BaseApplication.wxApi, which must already be set when WeChat returns
        // here.
        BaseApplication.wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest callback.
        setIntent(intent);
        BaseApplication.wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // Posted on failure or cancel too, carrying a success flag, so listeners also hear of
            // failed logins.
            EventBus.getDefault().post(new WxLoginEvent(resp.errCode == BaseResp.ErrCode.ERR_OK, ((SendAuth.Resp) resp).code));
        } else if (resp instanceof SendMessageToWX.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new ShareSuccEvent());
        } else if (resp instanceof SubscribeMessage.Resp && "confirm".equals(((SubscribeMessage.Resp) resp).action)) {
            SubscribeMessage.Resp answer = (SubscribeMessage.Resp) resp;
            // scene is sent as text.
            EventBus.getDefault().post(new WxTemplateEvent(answer.openId, answer.templateID, String.valueOf(answer.scene)));
        }
    }
}
