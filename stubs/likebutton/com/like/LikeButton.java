// Stand-in for LikeButton (not served here): only the members this app calls.
package com.like;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** An icon that a tap (when enabled) turns liked or unliked, telling the listener; it shows the matching drawable. */
public class LikeButton extends FrameLayout {
    private final ImageView icon;
    private Drawable likeDrawable;
    private Drawable unlikeDrawable;
    private boolean liked;
    private OnLikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // A tap flips the state and only swaps the drawable; the public LikeButton also plays its
        // burst animation when a tap likes it.
        setOnClickListener(v -> {
            setLiked(!liked);
            if (likeListener != null) {
                if (liked) {
                    likeListener.liked(this);
                } else {
                    likeListener.unLiked(this);
                }
            }
        });
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setLikeDrawable(Drawable likeDrawable) {
        this.likeDrawable = likeDrawable;
        showIcon();
    }

    public void setUnlikeDrawable(Drawable unlikeDrawable) {
        this.unlikeDrawable = unlikeDrawable;
        showIcon();
    }

    public void setLiked(Boolean status) {
        liked = status;
        showIcon();
    }

    public boolean isLiked() {
        return liked;
    }

    private void showIcon() {
        icon.setImageDrawable(liked ? likeDrawable : unlikeDrawable);
    }
}
