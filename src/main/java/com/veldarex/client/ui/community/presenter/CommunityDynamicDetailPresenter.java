/*
 * Drives a post's detail screen by loading the post and its paged comments, then carrying out
 * actions on comments, the post and its author. Each method issues one CommunityApiFactory
 * request, passes the subscription to addDisposable, and forwards the parsed data straight to the
 * view without caching it. Methods that act on a list row take a position that the callback
 * captures and echoes back only on success. Nothing enforces an order between calls, so comments
 * may load before the post detail, and actions can run while loads are still pending.
 */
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
 * Presenter for a post's detail screen: the post itself, its comments, commenting and replying,
 * and the post actions. Each call reports through exactly one success or one failure
 * callback, keyed on a message of exactly "success".
 */
public class CommunityDynamicDetailPresenter extends
    BasePresenter<CommunityDynamicDetailContract.View>
    implements CommunityDynamicDetailContract.Presenter {

  /**
   * The view goes to BasePresenter and is read back as the inherited view field in every callback.
   */
  public CommunityDynamicDetailPresenter(
      CommunityDynamicDetailContract.View view) {
    super(view);
  }

  @Override
  public void loadDynamicDetail(int postId) {
    // The post id is sent as given, and getData is passed to showDynamicDetail without a null
    // check.
    addDisposable(CommunityApiFactory.fetchCommunityDetail(postId)
        .subscribe(new Consumer<CommunityDetailBean>() {
          @Override
          public void accept(CommunityDetailBean communityDetailBean)
              throws Exception {
            if ("success".equals(communityDetailBean.getMsg())) {
              view.showDynamicDetail(communityDetailBean.getData());
            } else {
              view.onDetailError(communityDetailBean.getMsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            // An exception with no message gives onDetailError a null text.
            view.onDetailError(throwable.getMessage());
          }
        }));
  }

  @Override
  public void loadComments(int postId, int sortType, int page, int size) {
    // Paging values go to the server untouched; for example, page 2 with size 20 is sent exactly
    // as given, and any validation is the server's.
    addDisposable(CommunityApiFactory.fetchCommunityCommentList(postId, sortType, page, size)
        .subscribe(new Consumer<CommunityCommentListBean>() {
          @Override
          public void accept(CommunityCommentListBean communityCommentListBean)
              throws Exception {
            if ("success"
                .equals(communityCommentListBean.getMsg())) {
              view.onCommentListSuccess(communityCommentListBean.getData());
            } else {
              view.onCommentListError(communityCommentListBean.getMsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            view.onCommentListError(throwable.getMessage());
          }
        }));
  }

  /**
   * The position is kept from the call and returned with the created reply, so the view can place it
   * in the right row. It is never sent to the server.
   */
  @Override
  public void replyToComment(int commentId, String content, int position) {
    // Uses the same endpoint as the comment detail screen, but the success goes to
    // onSendReplySuccess with the row index, and a failure carries no index.
    addDisposable(CommunityApiFactory.replyToComment(commentId, content)
        .subscribe(new Consumer<CommentReplyItemBean>() {
          @Override
          public void accept(CommentReplyItemBean replyItemBean) throws Exception {
            if ("success".equals(replyItemBean.getMsg())) {
              view.onSendReplySuccess(replyItemBean.getData(), position);
            } else {
              view.onSendReplyError(replyItemBean.getMsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            view.onSendReplyError(throwable.getMessage());
          }
        }));
  }

  @Override
  public void addComment(int postId, String content) {
    // The server's copy of the new comment is handed to the view; the presenter does not reload
    // the comment list, so inserting the comment is left to onSendCommentSuccess.
    addDisposable(CommunityApiFactory.addComment(postId, content)
        .subscribe(new Consumer<CommunityCommentItemBean>() {
          @Override
          public void accept(CommunityCommentItemBean itemBean) throws Exception {
            if ("success".equals(itemBean.getMsg())) {
              view.onSendCommentSuccess(itemBean.getData());
            } else {
              view.onSendCommentError(itemBean.getMsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            view.onSendCommentError(throwable.getMessage());
          }
        }));
  }

  /**
   * The position stays on the device and comes back only through onCommentZanSuccess;
   * onCommentZanError receives just the message.
   */
  @Override public void likeComment(int commentId, final int position) {
    addDisposable(CommunityApiFactory.likeComment(commentId).subscribe(new Consumer<BaseData>() {
      @Override public void accept(BaseData baseData) throws Exception {
        if ("success".equals(baseData.getMsg())) {
          view.onCommentZanSuccess(position);
        } else {
          view.onCommentZanError(baseData.getMsg());
        }
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) throws Exception {
        view.onCommentZanError(throwable.getMessage());
      }
    }));
  }

  /**
   * Likes (or unlikes) the post. Takes no position, so onDynamicZanSuccess carries no index, unlike
   * the comment like.
   */
  @Override public void likePost(int postId) {
    addDisposable(CommunityApiFactory.likePost(postId).subscribe(new Consumer<BaseData>() {
      @Override public void accept(BaseData baseData) throws Exception {
        if ("success".equals(baseData.getMsg())) {
          view.onDynamicZanSuccess();
        } else {
          view.onDynamicZanError(baseData.getMsg());
        }
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) throws Exception {
        // The error text may be null when the throwable carries no message.
        view.onDynamicZanError(throwable.getMessage());
      }
    }));
  }

  /**
   * Follows (or unfollows) the user whose uid is given; no post id is sent.
   */
  @Override
  public void followUser(String uid) {
    // The uid is passed unchecked, so an empty or null uid reaches the API as given.
    addDisposable(CommunityApiFactory.followUser(uid).subscribe(new Consumer<BaseData>() {
      @Override public void accept(BaseData baseData) throws Exception {
          if ("success".equals(baseData.getMsg())) {
            view.onFollowSuccess();
          } else {
            view.onFollowError(baseData.getMsg());
          }
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) throws Exception {
        view.onFollowError(throwable.getMessage());
      }
    }));
  }

  /**
   * After onDeleteDynamicSuccess the view receives no data, so any cleanup of the screen is the view's
   * job.
   */
  @Override
  public void deleteDynamic(int postId) {
    addDisposable(CommunityApiFactory.deletePost(postId).subscribe(new Consumer<BaseData>() {
      @Override public void accept(BaseData baseData) throws Exception {
        // On success the view gets no post id back, so it must already know which post this screen
        // shows.
        if ("success".equals(baseData.getMsg())) {
          view.onDeleteDynamicSuccess();
        } else {
          view.onDeleteDynamicError(baseData.getMsg());
        }
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) throws Exception {
        view.onDeleteDynamicError(throwable.getMessage());
      }
    }));
  }


  /**
   * Like likeComment, the position is echoed back unchanged on success so the matching row can be
   * updated.
   */
  @Override
  public void deleteComment(int commentId, final int position) {
    addDisposable(CommunityApiFactory.deleteComment(commentId).subscribe(new Consumer<BaseData>() {
      @Override public void accept(BaseData baseData) throws Exception {
        if ("success".equals(baseData.getMsg())) {
          view.onDeleteCommentSuccess(position);
        } else {
          view.onDeleteCommentError(baseData.getMsg());
        }
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) throws Exception {
        // As with the other actions, the position is dropped on failure and only the message,
        // possibly null, reaches the view.
        view.onDeleteCommentError(throwable.getMessage());
      }
    }));
  }
}
