/*
 * Runs user searches by nickname and follow requests, and reports each result to the contract
 * view. searchUsers pages through CommunityApiFactory.searchUsersByNickName, and
 * updateFollowStatus calls followUser. In both, a msg equal to "success" selects the success
 * callback, any other msg selects the failure callback with that msg, and a thrown error selects
 * the failure callback with its message. Each subscription is passed to addDisposable.
 */
package com.veldarex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.community.PersonalHomePageListBean;
import com.veldarex.client.ui.community.CommunityApiFactory;
import com.veldarex.client.ui.community.contract.UserSearchListContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class UserSearchListPresenter  extends BasePresenter<UserSearchListContract.View> implements UserSearchListContract.Presenter
{
	public UserSearchListPresenter(UserSearchListContract.View  baseView)
	{
		super(baseView);
	}

	@Override
	public void searchUsers(String content, int currentPage, int pageSize)
	{
		Disposable disposable= CommunityApiFactory.searchUsersByNickName(content,currentPage,pageSize)
				.subscribe(new Consumer<PersonalHomePageListBean>() {
					@Override
					public void accept(PersonalHomePageListBean personalHomePageListBean) throws Exception {
						if("success".equals(personalHomePageListBean.getMsg())){
							// The data is cast to a raw List before it reaches the view, so its
							// element type is unchecked.
							view.onSearchSuccess((List)personalHomePageListBean.getData());
						}else {
							view.onSearchFailed(personalHomePageListBean.getMsg());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {

						// throwable.getMessage() may be null, and onSearchFailed then receives
						// null.
						view.onSearchFailed(throwable.getMessage());
					}
				});
		addDisposable(disposable);
	}

	@Override
	public void updateFollowStatus(String userId, int position)
	{
		// Only userId is sent with the request. position is not sent and is handed unchanged to
		// onFollowSuccess.
		Disposable disposable= CommunityApiFactory.followUser(userId)
				.subscribe(new Consumer<BaseData>() {
					@Override
					public void accept(BaseData baseData) throws Exception {
						if("success".equals(baseData.getMsg())){
							// Example: updateFollowStatus(id, 3) ends in onFollowSuccess(3) when
							// the msg is "success".
							view.onFollowSuccess(position);
						}else {
							view.onFollowFailed(baseData.getMsg());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// A request error and a non-success msg both end in onFollowFailed, so the
						// view cannot tell them apart.
						view.onFollowFailed(throwable.getMessage());
					}
				});
		addDisposable(disposable);
	}
}
