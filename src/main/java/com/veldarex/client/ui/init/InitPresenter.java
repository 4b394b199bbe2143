/*
 * Issues each start-up request through InitApiFactory or LoginApiFactory, registers its
 * subscription with addDisposable, and hands the result to the view. A response counts as good
 * only when its msg equals "success" exactly; anything else, including a null msg, takes the error
 * route. That route differs by request: app config goes to onError; festival ad, online status and
 * version check go to onDataError; user detail and web token show a toast.
 */
package com.veldarex.client.ui.init;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.veldarex.client.module.CheckVersionData;
import com.veldarex.client.module.FestivalAdBean;
import com.veldarex.client.ui.login.LoginApiFactory;

import io.reactivex.functions.Consumer;

public class InitPresenter extends BasePresenter<InitConstract.View> implements InitConstract.Presenter {

    public InitPresenter(InitConstract.View view) {
        super(view);
    }

    /**
     * 获取应用配置
     */
    public void loadAppConfig() {
        // A non-success message and a thrown error both go to onError, which InitActivity leaves
        // empty.
        addDisposable(InitApiFactory.getAppConfig().subscribe(new Consumer<AppConfig>() {
            @Override
            public void accept(AppConfig appConfig) throws Exception {
                if ("success".equals(appConfig.getMsg())) {
                    view.onAppConfig(appConfig);
                } else {
                    view.onError(appConfig.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.onError(throwable.getMessage());
            }
        }));
    }

    /**
     * 获取节日广告语
     */
    public void loadFestivalAd() {
        // Errors go to onDataError, which in InitActivity clears the updating flag.
        addDisposable(InitApiFactory.getFestivalAd().subscribe(new Consumer<FestivalAdBean>() {
            @Override
            public void accept(FestivalAdBean festivalAdBean) throws Exception {
                if ("success".equals(festivalAdBean.getMsg())) {
                    view.onFestivalAd(festivalAdBean);
                } else {
                    view.onDataError(festivalAdBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.onDataError(throwable.getMessage());
            }
        }));
    }

    /**
     * 获取客户端用户票据
     */
    public void loadWebToken() {
        // The only request built by LoginApiFactory; its errors reach the user as a toast carrying
        // the server or exception message.
        addDisposable(LoginApiFactory.getInterWebToken().subscribe(interWebToken -> {
            if ("success".equals(interWebToken.getMsg()))
                view.onWebToken(interWebToken);
            else
                view.showToast(interWebToken.getMsg());
        }, throwable -> view.showToast(throwable.getMessage())));
    }

    /**
     * 获取用户上下线状态
     */
    public void loadOnlineStatus() {
        addDisposable(InitApiFactory.getOnlineStatus().subscribe(new Consumer<OnlineStatusBean>() {
            @Override
            public void accept(OnlineStatusBean onlineStatusBean) throws Exception {
                if ("success".equals(onlineStatusBean.getMsg())) {
                    view.onOnlineStatus(onlineStatusBean);
                } else {
                    view.onDataError(onlineStatusBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.onDataError(throwable.getMessage());
            }
        }));
    }

    /**
     * 获取用户详情
     */
    public void loadUserDetail() {
        // InitActivity calls this only when MyApplication.hasToken is true; a failure shows its
        // message as a toast.
        addDisposable(InitApiFactory.getUserDetail().subscribe(new Consumer<UserDetailBean>() {
            @Override
            public void accept(UserDetailBean userDetailBean) throws Exception {
                if ("success".equals(userDetailBean.getMsg())) {
                    view.onUserDetail(userDetailBean);
                } else {
                    view.showToast(userDetailBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showToast(throwable.getMessage());
            }
        }));
    }

    public void loadCheckVersion() {
        // A success message alone passes the bean on; InitActivity still checks data and
        // appVersion for null.
        addDisposable(InitApiFactory.checkVersion().subscribe(new Consumer<CheckVersionData>() {
            @Override
            public void accept(CheckVersionData checkVersionData) throws Exception {
                if ("success".equals(checkVersionData.getMsg())) {
                    view.onVersionCheck(checkVersionData);
                } else {
                    view.onDataError(checkVersionData.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.onDataError(throwable.getMessage());
            }
        }));
    }
}
