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
   * including a null message, goes to onLoadRepliesFailed unchanged.
   */
  @Override
  public void loadReplies(int sortType, int commentId, int page, int size) {
    addDisposable(CommunityApiFactory.getReplyList(sortType, commentId, page, size)
        .subscribe(new Consumer<CommentReplyListBean>() {
          @Override
          public void accept(CommentReplyListBean communityCommentListBean)
              throws Exception {
            if ("success"
                .equals(communityCommentListBean.getMsg())) {
              view.showReplies(communityCommentListBean.getData());
            } else {
              view.onLoadRepliesFailed(communityCommentListBean.getMsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            // Network or parse errors share the failure callback with server-side failures. The
            // message handed over may be null.
            view.onLoadRepliesFailed(throwable.getMessage());
          }
        }));
  }

  /**
   * The position is never sent to the server. It is only echoed back so the view can update the
   * row it was called for.
   */
  @Override
  public void likeComment(int commentId, final int position) {
    addDisposable(CommunityApiFactory.likeComment(commentId).subscribe(new Consumer<BaseData>() {
      @Override
      public void accept(BaseData baseData) throws Exception {
        if ("success".equals(baseData.getMsg())) {
          view.onCommentLiked(position);
        } else {
          view.onLikeCommentFailed(baseData.getMsg());
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        view.onLikeCommentFailed(throwable.getMessage());
      }
    }));
  }

  @Override
  public void deleteComment(int commentId, final int position) {
    addDisposable(CommunityApiFactory.deleteComment(commentId).subscribe(new Consumer<BaseData>() {
      @Override
      public void accept(BaseData baseData) throws Exception {
        if ("success".equals(baseData.getMsg())) {
          view.onCommentDeleted(position);
        } else {
          view.onDeleteCommentFailed(baseData.getMsg());
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        view.onDeleteCommentFailed(throwable.getMessage());
      }
    }));
  }

  /**
   * Unlike the comment actions, no position is passed or returned, so the view must work out which
   * reply to refresh.
   */
  @Override
  public void deleteReply(int replyId) {
    addDisposable(CommunityApiFactory.deleteReply(replyId).subscribe(new Consumer<BaseData>() {
      @Override
      public void accept(BaseData baseData) throws Exception {
        if ("success".equals(baseData.getMsg())) {
          view.onReplyDeleted();
        } else {
          view.onDeleteReplyFailed(baseData.getMsg());
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        view.onDeleteReplyFailed(throwable.getMessage());
      }
    }));
  }

  /**
   * The key is passed to the API together with the reply id, and the result is shown without any
   * position.
   */
  @Override
  public void loadReplyItem(int replyId, String key) {
    addDisposable(CommunityApiFactory.getReplyItem(replyId, key)
        .subscribe(new Consumer<CommentReplyItemBean>() {
      @Override
      public void accept(CommentReplyItemBean replyItemBean) throws Exception {
        if ("success".equals(replyItemBean.getMsg())) {
          view.showReplyItem(replyItemBean.getData());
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
  public void publishReply(int type, int type_id, String content, String key) {
    addDisposable(CommunityApiFactory.publishReply(type, type_id, content, key)
        .subscribe(new Consumer<CommentReplyItemBean>() {
      @Override
      public void accept(CommentReplyItemBean replyItemBean) throws Exception {
        if ("success".equals(replyItemBean.getMsg())) {
          view.onReplyPublished(replyItemBean.getData());
        } else {
          view.onPublishReplyFailed(replyItemBean.getMsg());
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        view.onPublishReplyFailed(throwable.getMessage());
      }
    }));
  }
}
