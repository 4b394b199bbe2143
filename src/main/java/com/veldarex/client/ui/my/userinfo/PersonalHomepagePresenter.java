/*
 * Fetches a user's homepage and follows a user through CommunityApiFactory, then reports each
 * outcome to the view. Both methods treat a response as successful only when its msg equals
 * "success". Any other msg goes to the matching error callback as the message, and a stream error
 * passes the throwable's message instead. Each subscription is handed to the base presenter's add.
 */
package com.veldarex.client.ui.my.userinfo;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.community.PersonalHomePageDetailBean;
import com.veldarex.client.ui.community.CommunityApiFactory;

import io.reactivex.functions.Consumer;

public class PersonalHomepagePresenter extends BasePresenter<PersonalHomepageContract.View> implements PersonalHomepageContract.Presenter {
    public PersonalHomepagePresenter(PersonalHomepageContract.View view) {
        super(view);
    }

    public void loadHomepage(String uid) {
        add(
                CommunityApiFactory.fetchPersonalHomePage(uid).subscribe(new Consumer<PersonalHomePageDetailBean>() {
                    @Override
                    public void accept(PersonalHomePageDetailBean bean) throws Exception {
                        // Comparing from the literal side means a null msg falls into the error
                        // branch instead of throwing.
                        if ("success".equals(bean.getMsg())) {
                            mView.showHomepage(bean.getData());
                        } else {
                            mView.showLoadError(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Throwable.getMessage can return null, so the view may receive a null
                        // error text.
                        mView.showLoadError(throwable.getMessage());
                    }
                })
        );
    }

    public void follow(String uid){
        add(
                CommunityApiFactory.followUser(uid).subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData bean) throws Exception {
                        // Same rule as loadHomepage: only an exact "success" msg counts, so a null
                        // or different msg is shown as the follow error.
                        if ("success".equals(bean.getMsg())) {
                            mView.onFollowSuccess();
                        } else {
                            mView.showFollowError(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showFollowError(throwable.getMessage());
                    }
                })
        );
    }
}
