/*
 * Talks to the community API for a single comment's detail screen: it loads that comment's paged
 * replies, likes and deletes replies, likes the comment itself, and posts replies either to the
 * comment or to one of its replies. Each method starts one request through CommunityApiFactory,
 * hands the subscription to addDisposable, and routes the result to exactly one view callback. The
 * presenter keeps no state beyond the inherited view field. Row positions are captured by the
 * callbacks rather than stored. Nothing orders or blocks the calls, so a like or delete can be
 * fired while a reply page is still loading.
 */
package com.veldarex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.community.CommentReplyItemBean;
import com.veldarex.client.module.community.CommentReplyListBean;
import com.veldarex.client.ui.community.CommunityApiFactory;
import com.veldarex.client.ui.community.contract.CommunityCommentDetailContract;

import io.reactivex.functions.Consumer;

public class CommunityCommentDetailPresenter extends BasePresenter<CommunityCommentDetailContract.View>
    implements CommunityCommentDetailContract.Presenter {


  /**
   * Hands the view to BasePresenter; every callback below reads it back through the inherited view
   * field.
   */
  public CommunityCommentDetailPresenter(
      CommunityCommentDetailContract.View view) {
    super(view);
  }




  /**
   * Success is decided only by the response message equalling "success" exactly. Any other text,
   * including a null message, goes to onListFailure unchanged.
   */
  @Override
  public void loadReplies(int commentId, int sortType, int page, int size) {
    // sortType, page and size go to the server unchecked, so a zero or negative value is the
    // server's to handle; the page data from getData reaches onListSuccess without a null check.
    addDisposable(CommunityApiFactory.fetchCommentReplyList(commentId, sortType, page, size)
        .subscribe(new Consumer<CommentReplyListBean>() {
          @Override
          public void accept(CommentReplyListBean communityCommentListBean)
              throws Exception {
            // The match is case-sensitive, so a message of "Success" takes the else branch and is
            // shown as onListFailure("Success").
            if ("success"
                .equals(communityCommentListBean.getMsg())) {
              view.onListSuccess(communityCommentListBean.getData());
            } else {
              view.onListFailure(communityCommentListBean.getMsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            // Throwable.getMessage can return null, so the view must accept a null failure text
            // here and in every error consumer below.
            view.onListFailure(throwable.getMessage());
          }
        }));
  }

  /**
   * The position is never sent to the server; it is echoed to onLikeReplySuccess so the view can
   * update that row, while the failure callback gets only a message and cannot tell which row
   * failed.
   */
  @Override
  public void likeReply(int replyId, final int position) {
    addDisposable(CommunityApiFactory.likeReply(replyId).subscribe(new Consumer<BaseData>() {
      @Override
      public void accept(BaseData baseData) throws Exception {
        if ("success".equals(baseData.getMsg())) {
          view.onLikeReplySuccess(position);
        } else {
          view.onLikeReplyFailure(baseData.getMsg());
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        view.onLikeReplyFailure(throwable.getMessage());
      }
    }));
  }

  /**
   * The position is fixed when the call is made, so if the list shifts before the response
   * arrives, onDeleteSuccess still reports the index the row had at call time.
   */
  @Override
  public void deleteReply(int replyId, final int position) {
    addDisposable(CommunityApiFactory.deleteReply(replyId).subscribe(new Consumer<BaseData>() {
      @Override
      public void accept(BaseData baseData) throws Exception {
        if ("success".equals(baseData.getMsg())) {
          view.onDeleteSuccess(position);
        } else {
          view.onDeleteFailure(baseData.getMsg());
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        view.onDeleteFailure(throwable.getMessage());
      }
    }));
  }

  /**
   * Likes (or unlikes) the comment the screen shows, so no position is passed or returned.
   */
  @Override
  public void likeComment(int commentId) {
    addDisposable(CommunityApiFactory.likeComment(commentId).subscribe(new Consumer<BaseData>() {
      @Override
      public void accept(BaseData baseData) throws Exception {
        if ("success".equals(baseData.getMsg())) {
          view.onLikeSuccess();
        } else {
          view.onLikeCommentError(baseData.getMsg());
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        view.onLikeCommentError(throwable.getMessage());
      }
    }));
  }

  /**
   * The reply text is passed to the API together with the comment id, and the result is shown
   * without any position.
   */
  @Override
  public void replyToComment(int commentId, String content) {
    // Failures here go to onItemFailure, not onReplyActionError as in replyToReply, so the view
    // reports the two kinds of reply errors through different methods.
    addDisposable(CommunityApiFactory.replyToComment(commentId, content)
        .subscribe(new Consumer<CommentReplyItemBean>() {
      @Override
      public void accept(CommentReplyItemBean replyItemBean) throws Exception {
        if ("success".equals(replyItemBean.getMsg())) {
          view.onReplySuccessWithList(replyItemBean.getData());
        } else {
          view.onItemFailure(replyItemBean.getMsg());
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        view.onItemFailure(throwable.getMessage());
      }
    }));
  }

  @Override
  public void replyToReply(int commentId, int replyId, String replyUid, String content) {
    // Uses a different endpoint from replyToComment and also sends the target reply id and its
    // author's uid; a successful reply goes to onReplySuccess rather than onReplySuccessWithList.
    addDisposable(CommunityApiFactory.postCommentReply(commentId, replyId, replyUid, content)
        .subscribe(new Consumer<CommentReplyItemBean>() {
      @Override
      public void accept(CommentReplyItemBean replyItemBean) throws Exception {
        if ("success".equals(replyItemBean.getMsg())) {
          view.onReplySuccess(replyItemBean.getData());
        } else {
          view.onReplyActionError(replyItemBean.getMsg());
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        view.onReplyActionError(throwable.getMessage());
      }
    }));
  }
}
