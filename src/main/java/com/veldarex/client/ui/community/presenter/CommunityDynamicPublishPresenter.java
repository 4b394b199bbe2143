/*
 * Publishes a new community post with attached files and reports the outcome to the publish view.
 * Its single method sends one request through CommunityApiFactory and registers the subscription
 * with addDisposable. It then calls onPublishSuccess with the returned post when the message is
 * exactly "success", and onPublishError otherwise.
 */
package com.veldarex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.module.community.CommunityDetailBean;
import com.veldarex.client.ui.community.CommunityApiFactory;
import com.veldarex.client.ui.community.contract.CommunityDynamicPublishContract;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class CommunityDynamicPublishPresenter extends
    BasePresenter<CommunityDynamicPublishContract.View>
    implements CommunityDynamicPublishContract.Presenter {

  public CommunityDynamicPublishPresenter(
      CommunityDynamicPublishContract.View view) {
    super(view);
  }



  /**
   * Text, topic id, question flag and file list go to the API as given. On success the returned post
   * data is handed to the view.
   */
  @Override
  public void publishDynamic(String content, int topicId, int questionFlag, List<File> files) {
    // The file list is not checked here, so a null or empty list is passed through unchanged.
    addDisposable(CommunityApiFactory.publishCommunityPostWithFiles(content, topicId, questionFlag, files)
        .subscribe(new Consumer<CommunityDetailBean>() {
          @Override
          public void accept(CommunityDetailBean communityDetailBean)
              throws Exception {
            if ("success".equals(communityDetailBean.getMsg())) {
              view.onPublishSuccess(communityDetailBean.getData());
            } else {
              view.onPublishError(communityDetailBean.getMsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            // The exception message may be null, so onPublishError must accept a null text.
            view.onPublishError(throwable.getMessage());
          }
        }));
  }
}
