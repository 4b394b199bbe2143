/*
 * Fetches community topic lists by keyword and reports each outcome to the contract view. Both
 * methods subscribe to CommunityApiFactory.fetchTopicListByKeyword, treat a response whose msg
 * equals "success" as a result and anything else as a failure, and route thrown errors to the same
 * failure callback. searchTopics passes the caller's keyword and paging through. loadDefaultTopics
 * asks for a fixed first page and reports through its own pair of callbacks. Each subscription is
 * handed to addDisposable.
 */
package com.veldarex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.module.community.CommunityTopicListBean;
import com.veldarex.client.ui.community.CommunityApiFactory;
import com.veldarex.client.ui.community.contract.TopicSearchListContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class TopicSearchListPresenter  extends BasePresenter<TopicSearchListContract.View> implements TopicSearchListContract.Presenter

{


	public TopicSearchListPresenter(TopicSearchListContract.View  baseView) 
	{
		super(baseView);
	}
   
	@Override
	public void searchTopics(String content, int currentPage, int pageSize)
	{
		Disposable disposable= CommunityApiFactory.fetchTopicListByKeyword(content,currentPage,pageSize)
				.subscribe(new Consumer<CommunityTopicListBean>()
				{
					@Override
					public void accept(CommunityTopicListBean communityTopicListBean) throws Exception
					{
						// Only a msg of exactly "success" counts as success. Any other msg,
						// including null, goes to onSearchFailed. Putting the literal first
						// avoids a NullPointerException on a null msg.
						if("success".equals(communityTopicListBean.getMsg()))
						{
							// getData is cast to a raw List, so its element type is not checked
							// here.
							view.onSearchSuccess((List)communityTopicListBean.getData());
						}
						else
							view.onSearchFailed(communityTopicListBean.getMsg());
						
					}
				}, new Consumer<Throwable>()
				{
					@Override
					public void accept(Throwable throwable) throws Exception
					{
						// getMessage can be null, so onSearchFailed can receive a null message.
						view.onSearchFailed(throwable.getMessage());
					}
				});
		addDisposable(disposable);
	}

	@Override
	public void loadDefaultTopics()
	{
		// The query is fixed: empty keyword, page 1, page size 10, and callers cannot change it.
		Disposable disposable = CommunityApiFactory.fetchTopicListByKeyword("",1,10)
				.subscribe(new Consumer<CommunityTopicListBean>() {
					@Override
					public void accept(CommunityTopicListBean communityTopicListBean) throws Exception {
						if("success".equals(communityTopicListBean.getMsg())) {
							// As in searchTopics, the data reaches the view as an unchecked raw
							// List.
							view.onDefaultTopicsLoaded((List)communityTopicListBean.getData());
						} else {
							view.onDefaultTopicsFailed(communityTopicListBean.getMsg());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// A thrown error is reported through onDefaultTopicsFailed, the same
						// callback used for a non-success msg.
						view.onDefaultTopicsFailed(throwable.getMessage());
					}
				});
		addDisposable(disposable);
	}
	
	
	
	
	
	
}
