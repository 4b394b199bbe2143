package com.veldarex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.community.CommentReplyItemBean;
import com.veldarex.client.module.community.CommentReplyListBean;
import com.veldarex.client.ui.community.CommunityApiFactory;
import com.veldarex.client.ui.community.contract.CommunityCommentDetailContract;

import io.reactivex.functions.Consumer;

/**
 * Presenter for one comment and its replies. Every request is added through addDisposable, and
 * each result goes to exactly one view callback: the success one or the matching failure one.
 */
public class CommunityCommentDetailPresenter extends BasePresenter<CommunityCommentDetailContract.View>
    implements CommunityCommentDetailContract.Presenter {


  public CommunityCommentDetailPresenter(
      CommunityCommentDetailContract.View view) {
    super(view);
  }




  /**
   * Success is decided only by the response message equalling "success" exactly. Any other text,
   * including a null message, goes to onListFailure unchanged.
   */
  @Override
  public void loadReplies(int sortType, int commentId, int page, int size) {
    addDisposable(CommunityApiFactory.fetchCommentReplyList(sortType, commentId, page, size)
        .subscribe(new Consumer<CommentReplyListBean>() {
          @Override
          public void accept(CommentReplyListBean communityCommentListBean)
              throws Exception {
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
            // Network or parse errors share the failure callback with server-side failures. The
            // message handed over may be null.
            view.onListFailure(throwable.getMessage());
          }
        }));
  }

  /**
   * The position is never sent to the server. It is only echoed back so the view can update the
   * row it was called for.
   */
  @Override
  public void likeComment(int commentId, final int position) {
    addDisposable(CommunityApiFactory.likeReply(commentId).subscribe(new Consumer<BaseData>() {
      @Override
      public void accept(BaseData baseData) throws Exception {
        if ("success".equals(baseData.getMsg())) {
          view.onDeleteReplySuccess(position);
        } else {
          view.onLikeFailure(baseData.getMsg());
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        view.onLikeFailure(throwable.getMessage());
      }
    }));
  }

  @Override
  public void deleteComment(int commentId, final int position) {
    addDisposable(CommunityApiFactory.deleteReply(commentId).subscribe(new Consumer<BaseData>() {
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
  public void deleteReply(int replyId) {
    addDisposable(CommunityApiFactory.likeComment(replyId).subscribe(new Consumer<BaseData>() {
      @Override
      public void accept(BaseData baseData) throws Exception {
        if ("success".equals(baseData.getMsg())) {
          view.onLikeSuccess();
        } else {
          view.onDeleteError(baseData.getMsg());
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        view.onDeleteError(throwable.getMessage());
      }
    }));
  }

  /**
   * The key is passed to the API together with the reply id, and the result is shown without any
   * position.
   */
  @Override
  public void loadReplyItem(int replyId, String key) {
    addDisposable(CommunityApiFactory.replyToComment(replyId, key)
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
  public void publishReply(int type, int type_id, String content, String key) {
    addDisposable(CommunityApiFactory.postCommentReply(type, type_id, content, key)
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
