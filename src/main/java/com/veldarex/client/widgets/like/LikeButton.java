package com.veldarex.client.widgets.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.veldarex.client.R;

/**
 * A heart that a tap turns on or off: it shows the red heart when liked and the grey one when
 * not, and tells its listener which way the tap went. setLiked only sets the state (no callback).
 */
public class LikeButton extends AppCompatImageView implements View.OnClickListener {

    public boolean liked;
    public OnLikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        setLiked(false);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        setImageResource(liked ? R.drawable.like_red_191013 : R.drawable.like_grey191013);
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    /**
     * The short bounce that marks a change made from elsewhere (a double tap on the video).
     */
    public void playAnimation() {
        setScaleX(1.2f);
        setScaleY(1.2f);
        animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }

    @Override
    public void onClick(View v) {
        setLiked(!liked);
        playAnimation();
        if (likeListener != null) {
            if (liked) {
                likeListener.liked(this);
            } else {
                likeListener.unLiked(this);
            }
        }
    }
}
