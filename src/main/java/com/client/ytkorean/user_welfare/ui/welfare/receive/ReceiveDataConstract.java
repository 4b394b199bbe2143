/*
 * Contract between the receive screen and its presenter: Presenter is an empty marker. The View
 * gets showReceiveData for loaded data, onWelfareReceived for a successful claim and onError with
 * a message otherwise.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

public class ReceiveDataConstract {
    public interface Presenter {

    }
    public interface View extends IBaseView {

        void onWelfareReceived(BaseData result);

        void showReceiveData(ReceiveDataBean receiveDataBean);

        void onError(String s);

    }
}
