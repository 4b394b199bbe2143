/*
 * Sends the message-screen network requests through MeApiFactory and DubApiFactory and reports
 * each outcome to the view. Each method subscribes and registers the subscription through
 * addDisposable or addDisposableWithTag. A response counts as successful only when its msg equals
 * "success", and writing the comparison as "success".equals keeps a null msg from throwing. In
 * most methods, both a non-success msg and a thrown error go to the same view error callback with
 * a message string. loadMessageCount differs: it reports only a success that carries data and
 * ignores every other outcome. The presenter holds no state beyond the view.
 */
package com.veldarex.client.ui.my.usermessage;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.community.CommunityDynamicNotifyBean;
import com.veldarex.client.module.user.UserMessageCountBean;
import com.veldarex.client.module.user.UserMessageData;
import com.veldarex.client.ui.dub.DubApiFactory;
import com.veldarex.client.ui.my.MeApiFactory;

import io.reactivex.functions.Consumer;

public class UserMessagePresenter extends BasePresenter<UserMessageContract.View>
        implements UserMessageContract.Presenter {

    public UserMessagePresenter(UserMessageContract.View view) {
        super(view);
    }

    /**
     * Arguments go to getPushMessages in the order perPage, page, type, parentType. The activity
     * always passes perPage 20 and type 1.
     */
    public void loadMessages(int perPage, int page, int type, int parentType) {
        // A successful reply reaches showUserMessageData even when its data is null; the activity
        // treats that as the end of the list.
        addDisposable(
                MeApiFactory.getPushMessages(perPage, page, type, parentType)
                        .subscribe(
                                new Consumer<UserMessageData>() {
                                    @Override
                                    public void accept(UserMessageData userMessageData) {
                                        if ("success".equals(userMessageData.getMsg())) {
                                            view.showUserMessageData(userMessageData);
                                        } else {
                                            // A non-success msg takes the same path as a network
                                            // error, so the activity ends its refresh in both
                                            // cases.
                                            view.showRequestError(userMessageData.getMsg());
                                        }
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        view.showRequestError(throwable.getMessage());
                                    }
                                }));
    }

    /**
     * Registered under the tag "getUserWorkById". A non-success reply and an error both go to
     * showAlertMessage, so the view's loading dialog is dismissed whatever the outcome.
     */
    public void loadWorkById(int workId) {
        addDisposableWithTag(
                "getUserWorkById",
                DubApiFactory.getUserWorkById(workId)
                        .subscribe(
                                work -> {
                                    if ("success".equals(work.getMsg())) {
                                        view.showVideoWorks(work);
                                    } else {
                                        view.showAlertMessage(work.getMsg());
                                    }
                                },
                                throwable -> view.showAlertMessage(throwable.getMessage())));
    }

    /**
     * A success goes to showBaseResult; a non-success msg or an error goes to showSignError with
     * its text.
     */
    public void markAsRead(int messageId) {
        addDisposable(
                MeApiFactory.updateStatus(messageId)
                        .subscribe(
                                new Consumer<BaseData>() {
                                    @Override
                                    public void accept(BaseData baseData) {
                                        if ("success".equals(baseData.getMsg())) {
                                            view.showBaseResult(baseData);
                                        } else {
                                            view.showSignError(baseData.getMsg());
                                        }
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        view.showSignError(throwable.getMessage());
                                    }
                                }));
    }

    /**
     * The count is reported only when msg is "success" and data is non-null. Any other reply and
     * any error are dropped, so the view never learns of a failure.
     */
    public void loadMessageCount(int type) {
        addDisposable(
                MeApiFactory.getPushCount(type)
                        .subscribe(
                                new Consumer<UserMessageCountBean>() {
                                    @Override
                                    public void accept(UserMessageCountBean countBean) {
                                        if ("success".equals(countBean.getMsg())
                                                && countBean.getData() != null) {
                                            view.showUnreadCount(countBean);
                                        }
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        // do nothing.
                                    }
                                }));
    }

    /**
     * The whole id array goes in one request, and a single success or error callback covers all of
     * them.
     */
    public void markMessagesRead(int[] messageIds) {
        addDisposable(
                MeApiFactory.readMessages(messageIds)
                        .subscribe(
                                new Consumer<BaseData>() {
                                    @Override
                                    public void accept(BaseData baseData) {
                                        if ("success".equals(baseData.getMsg())) {
                                            view.showMarkReadSuccess();
                                        } else {
                                            view.showMarkReadError(baseData.getMsg());
                                        }
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        view.showMarkReadError(throwable.getMessage());
                                    }
                                }));
    }

    /**
     * The arguments are sent as page and size.
     */
    public void loadCommunityNotify(int page, int size) {
        // getData is passed to showDynamicNotifies without a null check; a non-success msg and an
        // error both go to showLoadError.
        addDisposable(
                MeApiFactory.getDynamicInfo(page, size)
                        .subscribe(
                                new Consumer<CommunityDynamicNotifyBean>() {
                                    @Override
                                    public void accept(CommunityDynamicNotifyBean aDataBeans) {
                                        if ("success".equals(aDataBeans.getMsg())) {
                                            view.showDynamicNotifies(aDataBeans.getData());
                                        } else {
                                            view.showLoadError(aDataBeans.getMsg());
                                        }
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        view.showLoadError(throwable.getMessage());
                                    }
                                }));
    }

}
