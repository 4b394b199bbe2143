package com.veldarex.client.widgets.like;

/**
 * Told when a tap turns the button on (liked) or off (unLiked).
 */
public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
