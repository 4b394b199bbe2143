package com.veldarex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.community.CommentReplyItemBean;
import com.veldarex.client.module.community.CommunityCommentItemBean;
import com.veldarex.client.module.community.CommunityCommentListBean;
import com.veldarex.client.module.community.CommunityDetailBean;
import com.veldarex.client.ui.community.CommunityApiFactory;
import com.veldarex.client.ui.community.contract.CommunityDynamicDetailContract;

import io.reactivex.functions.Consumer;

/**
 * Presenter for a post's detail screen: the post itself, its comments, single reply and comment
 * items, and the post actions. Each call reports through exactly one success or one failure
 * callback, keyed on a message of exactly "success".
 */
public class CommunityDynamicDetailPresenter extends
    BasePresenter<CommunityDynamicDetailContract.View>
    implements CommunityDynamicDetailContract.Presenter {

  public CommunityDynamicDetailPresenter(
      CommunityDynamicDetailContract.View view) {
    super(view);
  }

  @Override
  public void loadDynamicDetail(int postId) {
    addDisposable(CommunityApiFactory.getDynamicDetail(postId)
        .subscribe(new Consumer<CommunityDetailBean>() {
          @Override
          public void accept(CommunityDetailBean communityDetailBean)
              throws Exception {
            if ("success".equals(communityDetailBean.getMsg())) {
              // Only the data part of the bean reaches the view; the message is dropped once it
              // has matched.
              view.showDynamicDetail(communityDetailBean.getData());
            } else {
              view.onLoadDynamicDetailFailed(communityDetailBean.getMsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            view.onLoadDynamicDetailFailed(throwable.getMessage());
          }
        }));
  }

  @Override
  public void loadComments(int sortType, int postId, int page, int size) {
    addDisposable(CommunityApiFactory.getCommentList(sortType, postId, page, size)
        .subscribe(new Consumer<CommunityCommentListBean>() {
          @Override
          public void accept(CommunityCommentListBean communityCommentListBean)
              throws Exception {
            if ("success"
                .equals(communityCommentListBean.getMsg())) {
              // A null message also lands here as a failure, because the comparison is made on the
              // literal.
              view.showComments(communityCommentListBean.getData());
            } else {
              view.onLoadCommentsFailed(communityCommentListBean.getMsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            view.onLoadCommentsFailed(throwable.getMessage());
          }
        }));
  }

  /**
   * The position is kept from the call and returned with the loaded item, so the view can place it
   * in the right row. It is never sent to the server.
   */
  @Override
  public void loadReplyItem(int replyId, String key, int position) {
    addDisposable(CommunityApiFactory.getReplyItem(replyId, key)
        .subscribe(new Consumer<CommentReplyItemBean>() {
          @Override
          public void accept(CommentReplyItemBean replyItemBean) throws Exception {
            if ("success".equals(replyItemBean.getMsg())) {
              view.showReplyItem(replyItemBean.getData(), position);
            } else {
              view.onLoadReplyItemFailed(replyItemBean.getMsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            view.onLoadReplyItemFailed(throwable.getMessage());
          }
        }));
  }

  @Override
  public void loadCommentItem(int commentId, String key) {
    addDisposable(CommunityApiFactory.getCommentItem(commentId, key)
        .subscribe(new Consumer<CommunityCommentItemBean>() {
          @Override
          public void accept(CommunityCommentItemBean itemBean) throws Exception {
            if ("success".equals(itemBean.getMsg())) {
              view.showCommentItem(itemBean.getData());
            } else {
              view.onLoadCommentItemFailed(itemBean.getMsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            view.onLoadCommentItemFailed(throwable.getMessage());
          }
        }));
  }

  /**
   * The position is returned to the view only after a "success" message. On any failure the view
   * gets just the message text.
   */
  @Override public void likeDynamic(int postId, final int position) {
    addDisposable(CommunityApiFactory.deleteReply(postId).subscribe(new Consumer<BaseData>() {
      @Override public void accept(BaseData baseData) throws Exception {
        if ("success".equals(baseData.getMsg())) {
          view.onDynamicLiked(position);
        } else {
          view.onLikeDynamicFailed(baseData.getMsg());
        }
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) throws Exception {
        view.onLikeDynamicFailed(throwable.getMessage());
      }
    }));
  }

  /**
   * Takes no position, so onDynamicUnliked carries no index, unlike the like call.
   */
  @Override public void unlikeDynamic(int postId) {
    addDisposable(CommunityApiFactory.unlikeDynamic(postId).subscribe(new Consumer<BaseData>() {
      @Override public void accept(BaseData baseData) throws Exception {
        if ("success".equals(baseData.getMsg())) {
          view.onDynamicUnliked();
        } else {
          view.onUnlikeDynamicFailed(baseData.getMsg());
        }
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) throws Exception {
        view.onUnlikeDynamicFailed(throwable.getMessage());
      }
    }));
  }

  /**
   * The report is identified only by the key string; no post id is sent.
   */
  @Override
  public void reportDynamic(String key) {
    addDisposable(CommunityApiFactory.reportDynamic(key).subscribe(new Consumer<BaseData>() {
      @Override public void accept(BaseData baseData) throws Exception {
          if ("success".equals(baseData.getMsg())) {
            view.onDynamicReported();
          } else {
            view.onReportDynamicFailed(baseData.getMsg());
          }
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) throws Exception {
        view.onReportDynamicFailed(throwable.getMessage());
      }
    }));
  }

  /**
   * After onDynamicDeleted the view receives no data, so any cleanup of the screen is the view's
   * job.
   */
  @Override
  public void deleteDynamic(int postId) {
    addDisposable(CommunityApiFactory.deleteDynamic(postId).subscribe(new Consumer<BaseData>() {
      @Override public void accept(BaseData baseData) throws Exception {
        if ("success".equals(baseData.getMsg())) {
          view.onDynamicDeleted();
        } else {
          view.onDeleteDynamicFailed(baseData.getMsg());
        }
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) throws Exception {
        view.onDeleteDynamicFailed(throwable.getMessage());
      }
    }));
  }


  /**
   * Like likeDynamic, the position is echoed back unchanged on success so the matching row can be
   * updated.
   */
  @Override
  public void favoriteDynamic(int postId, final int position) {
    addDisposable(CommunityApiFactory.favoriteDynamic(postId).subscribe(new Consumer<BaseData>() {
      @Override public void accept(BaseData baseData) throws Exception {
        if ("success".equals(baseData.getMsg())) {
          view.onDynamicFavorited(position);
        } else {
          view.onFavoriteDynamicFailed(baseData.getMsg());
        }
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) throws Exception {
        view.onFavoriteDynamicFailed(throwable.getMessage());
      }
    }));
  }
}
