/*
 * Requests one page of the user's works, or deletes one work, through MeApiFactory and reports the
 * outcome to the view. Every subscription is registered with addDisposable, so BasePresenter can
 * dispose of it. A response counts as success only when its msg equals "success" exactly. Any
 * other msg, null included, is passed to the matching failure callback.
 */
package com.veldarex.client.ui.my.userrecord;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.user.UserRecordBean;
import com.veldarex.client.ui.my.MeApiFactory;

import io.reactivex.functions.Consumer;

public class UserRecordPresenter extends BasePresenter<UserRecordConstract.View> implements UserRecordConstract.Presenter {

    public UserRecordPresenter(UserRecordConstract.View view) {
        super(view);
    }

    /**
     * page and size are passed to the API unchanged, with no range check here.
     */
    public void loadRecords(int page, int size){
        addDisposable(MeApiFactory.getUserWorks(page,size).subscribe(new Consumer<UserRecordBean>() {
            @Override
            public void accept(UserRecordBean userRecordBean) {
                // Calling equals on the literal keeps a null msg from throwing; a null msg takes
                // the failure branch.
                if ("success".equals(userRecordBean.getMsg())) {
                    mView.showRecords(userRecordBean);
                } else {
                    mView.onRecordsLoadFailed(userRecordBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // getMessage can return null, so the view may receive a null message.
                mView.onRecordsLoadFailed(throwable.getMessage());
            }
        }));
    }

    /**
     * Server rejections and transport errors both go to showFailure, not onRecordsLoadFailed.
     */
    public void deleteRecord(int id){
        addDisposable(MeApiFactory.deleteWork(id).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData result) {
                if ("success".equals(result.getMsg())) {
                    mView.showResult(result);
                } else {
                    mView.showFailure(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mView.showFailure(throwable.getMessage());
            }
        }));
    }
}
