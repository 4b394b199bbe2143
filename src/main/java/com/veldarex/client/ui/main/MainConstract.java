/*
 * Defines the contract for the main screen: an empty presenter marker and the view callbacks that
 * MainPresenter calls after a successful channel, window, channel-save or template request.
 */
package com.veldarex.client.ui.main;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.ChannelBaseBean;
import com.veldarex.client.module.main.GetWindowBean;

public class MainConstract {

    public interface Presenter {

    }

    public interface View extends IBaseView {

        void showChannelInfo(ChannelBaseBean bean);

        void showWindow(GetWindowBean window);

        void onChannelSaved(BaseData resultBean);

        void onTemplateSent(BaseData bean);
    }
}
