/*
 * Declares the contract between the message presenter and its screens: Presenter is an empty
 * marker interface, and View lists the callbacks the presenter may call with each request's result
 * or error message. Some results come as a success and error pair, such as showMarkReadSuccess and
 * showMarkReadError, and every implementer must supply all of the callbacks even where a screen
 * uses only a few.
 */
package com.veldarex.client.ui.my.usermessage;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.veldarex.client.module.community.CommunityDynamicNotifyBean;
import com.veldarex.client.module.recommend.PopularVideoBean;
import com.veldarex.client.module.user.UserMessageCountBean;
import com.veldarex.client.module.user.UserMessageData;

import java.util.List;

/**
 * What UserMessagePresenter hands to the message screens.
 */
public class UserMessageContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {

        void showUserMessageData(UserMessageData userMessageData);

        void showRequestError(String message);

        void showVideoWorks(BaseDataT<PopularVideoBean.DataBean.VideoUserWorksBean> works);

        void showAlertMessage(String message);

        void showBaseResult(BaseData result);

        void showSignError(String message);

        void showUnreadCount(UserMessageCountBean countBean);

        void showMarkReadSuccess();

        void showMarkReadError(String message);

        void showDynamicNotifies(List<CommunityDynamicNotifyBean.DataBean> notifies);

        void showLoadError(String message);

        /**
         * Takes no argument; it only reports that a result held nothing to show.
         */
        void onEmpty();
    }
}
