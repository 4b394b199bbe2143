/*
 * Declares the contract between the user-message screen and its presenter. Presenter declares no
 * methods. View lists the callbacks that deliver results to the screen: the message list, message
 * counts, an operation result, and a single video work. It also has separate string callbacks for
 * toasts, general errors, load failures and delete failures, plus hiding the loading dialog.
 */
package com.veldarex.client.ui.my.usermessage;

import com.veldarex.client.base.view.IBaseView;
import com.veldarex.client.module.BaseData;
import com.veldarex.client.module.BaseDataT;
import com.veldarex.client.module.recommend.PopularVideoBean;
import com.veldarex.client.module.user.UserMessageCountBean;
import com.veldarex.client.module.user.UserMessageData;

public class UserMessageConstract {
    public interface Presenter {
    }

    public interface View extends IBaseView {

        void hideLoadingDialog();

        void showMessages(UserMessageData allMessages);

        void showOperationResult(BaseData bean);

        void showUserWork(BaseDataT<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> bean);

        void showToastMessage(String message);

        void showErrorMessage(String message);

        void showLoadError(String message);

        void showDeleteError(String message);

        void showMessageCount(UserMessageCountBean userMessageCountBean);
    }
}
