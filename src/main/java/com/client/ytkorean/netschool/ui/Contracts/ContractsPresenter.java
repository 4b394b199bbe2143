/*
 * Sends two network calls built by ContractsApiFactory: loading the contract for a step, and
 * uploading the finished contract image. Each subscription is passed to addDisposable. A reply is
 * sent to the view's success callback only when its msg equals "success". Any other msg, or a
 * thrown error's message, goes to onRequestError.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

import java.io.File;

public class ContractsPresenter extends BasePresenter<ContractsContract.View> implements ContractsContract.Presenter {

    public ContractsPresenter(ContractsContract.View view) {
        super(view);
    }

    public void loadContract(int step) {

        addDisposable(ContractsApiFactory.getContract(step).subscribe(
                contractsBean -> {
                    // Success is decided by the msg text, not by a code. Putting the literal first
                    // means a null msg counts as failure and does not throw.
                    if ("success".equals(contractsBean.getMsg())) {
                        mView.onContractLoaded(contractsBean);
                    } else {
                        mView.onRequestError(contractsBean.getMsg());
                    }
                }
                , throwable -> mView.onRequestError(throwable.getMessage())));
    }

    public void uploadFinishPicture(File file, int step){
        addDisposable(ContractsApiFactory.uploadContract(file, step).subscribe(
                baseData -> {
                    if ("success".equals(baseData.getMsg())) {
                        mView.onFinishSuccess(baseData);
                    } else {
                        mView.onRequestError(baseData.getMsg());
                    }
                }
                , throwable -> mView.onRequestError(throwable.getMessage())));
    }

}
