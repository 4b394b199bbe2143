/*
 * Fetches the profile, unread count, work count and course token, and requests logout. Each
 * request is an RxJava subscription passed to addDisposable, and each reports back through
 * MyConstract.View. A reply counts as successful only when its msg equals "success". Failures of
 * the profile and token requests reach the user as a message, while failures of the count and
 * logout requests are ignored and leave the screen unchanged.
 */
package com.veldarex.client.ui.my;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.veldarex.client.ui.login.LoginApiFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MyPresenter extends BasePresenter<MyConstract.View> implements MyConstract.Presenter {

    public MyPresenter(MyConstract.View mvpView) {
        super(mvpView);
    }

    @Override
    public void loadUserInfo() {
        final Disposable disposable = MeApiFactory.getUserDetail()
                .subscribe(new Consumer<UserDetailBean>() {
                    @Override
                    public void accept(UserDetailBean userDetailBean) throws Exception {
                        // Any msg other than "success" is shown to the user unchanged.
                        if ("success".equals(userDetailBean.getMsg())) {
                            mvpView.showUserDetail(userDetailBean);
                        } else {
                            mvpView.showPersonWords(userDetailBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.showPersonWords(throwable.getMessage());
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void loadMessageCount(int type) {
        // The type is passed straight to the API; every call in MyFragment passes 1.
        final Disposable disposable = MeApiFactory.getPushCount(type)
                .subscribe(pushCountBean -> {
                    if ("success".equals(pushCountBean.getMsg()) && pushCountBean.getData() != null) {
                        mvpView.showMessageCount(pushCountBean);
                    }
                }, throwable -> {

                });
        addDisposable(disposable);
    }

    @Override
    public void loadRecordCount() {
        final Disposable disposable = MeApiFactory.getWorkCount()
                .subscribe(BaseData -> {
                    // Null data is also skipped, so showWorkCount can use the value directly.
                    if ("success".equals(BaseData.getMsg()) && BaseData.getData() != null) {
                        mvpView.showWorkCount(BaseData);
                    }
                }, throwable -> {

                });
        addDisposable(disposable);
    }

    @Override
    public void loadWebToken() {
        final Disposable disposable = LoginApiFactory.getInterWebToken().
                subscribe(interWebToken -> {
                    if ("success".equals(interWebToken.getMsg())) {
                        mvpView.showWebToken(interWebToken);
                    } else {
                        mvpView.showMessage(interWebToken.getMsg());
                    }
                }, throwable -> {
                    mvpView.showMessage(throwable.getMessage());
                });
        addDisposable(disposable);
    }

    @Override
    public void logout() {
        final Disposable disposable = MeApiFactory.logout()
                .subscribe(baseData -> {
                    // The view clears local state only on a success reply; a failed call keeps the
                    // user signed in locally.
                    if ("success".equals(baseData.getMsg())) {
                        mvpView.dismissDialog();
                    }
                }, throwable -> {
                });
        addDisposable(disposable);
    }
}
