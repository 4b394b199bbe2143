package com.client.ytkorean.netschool.ui.Contracts;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;

/**
 * Callbacks the presenter uses to report a loaded contract, a successful upload or an error
 * message. Presenter declares no methods.
 */
public class ContractsContract {
    public interface View extends IBaseView {
        void onContractLoaded(ContractsBean imageBase64);

        void onRequestError(String error);

        void onFinishSuccess(BaseData baseData);

        /**
         * The step's own work before the pager moves on; most steps have none.
         */
        default void onNextStep() {
        }
    }

    public interface Presenter {
    }
}
