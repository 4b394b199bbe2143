/*
 * Shows the guide as a full-screen MaskView added to the activity's content frame. show maps the
 * target's visible rect into that frame's coordinates, widens it by the padding and places each
 * component's view around it with margins. MaskView dims everything and clears a round-rect or
 * circle hole at that rect. Tapping the mask calls dismiss, which removes it and notifies the
 * listener; a second dismiss returns early.
 */
package com.client.ytkorean.library_base.widgets.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A guide made by GuideBuilder, shown as a layer over the activity's content.
 */
public class Guide {

    public final GuideBuilder builder;
    public MaskView maskView;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // With no target view the rect stays empty at 0,0, so the hole draws nothing and tips are
        // placed from the top-left corner.
        Rect target = new Rect();
        if (builder.targetView != null) {
            builder.targetView.getGlobalVisibleRect(target);
            int[] at = new int[2];
            content.getLocationOnScreen(at);
            // Subtracts the content frame's screen position so the rect uses the mask's
            // coordinates; a frame at y=80 turns a target top of 300 into 220.
            target.offset(-at[0], -at[1]);
            // A negative inset grows the rect: padding 8 turns a left/right of 100..200 into
            // 92..208, and the same for top and bottom.
            target.inset(-builder.padding, -builder.padding);
        }
        maskView = new MaskView(activity, builder, target);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View tip = component.getView(inflater);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            switch (component.getAnchor()) {
                case Component.ANCHOR_TOP:
                    lp.leftMargin = target.left;
                    // Clamped at 0 so a tip above a target near the top edge is not pushed off the
                    // frame.
                    lp.topMargin = Math.max(0, target.top - tip.getMeasuredHeight());
                    break;
                case Component.ANCHOR_LEFT:
                    // The left anchor sets only the top, so leftMargin stays 0 and the x offset
                    // alone moves the tip.
                    lp.topMargin = target.top;
                    break;
                case Component.ANCHOR_RIGHT:
                    lp.leftMargin = target.right;
                    lp.topMargin = target.top;
                    break;
                default:
                    lp.leftMargin = target.left;
                    lp.topMargin = target.bottom;
                    break;
            }
            // Offsets are added after every anchor; for a bottom anchor with target bottom 220 and
            // y offset 16, topMargin becomes 236.
            lp.leftMargin += component.getXOffset();
            lp.topMargin += component.getYOffset();
            maskView.addView(tip, lp);
        }
        // A click listener makes the mask clickable, so it consumes the touches that would
        // otherwise reach the views under it.
        maskView.setOnClickListener(v -> dismiss());
        // Added as the content frame's last child, so it draws above the activity's views; onShown
        // fires only once it is attached.
        content.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        if (maskView == null || maskView.getParent() == null) {
            return;
        }
        ((ViewGroup) maskView.getParent()).removeView(maskView);
        // Cleared so that later dismiss calls stop at the first check.
        maskView = null;
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    /** The dimmed layer with its hole over the target. */
    static class MaskView extends FrameLayout {
        final GuideBuilder builder;
        final RectF hole;
        final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, GuideBuilder builder, Rect target) {
            super(context);
            this.builder = builder;
            this.hole = new RectF(target);
            // FrameLayout skips onDraw by default; without this line neither the dimming nor the
            // hole would be painted.
            setWillNotDraw(false);
            // A software layer gives the mask its own bitmap, so the CLEAR paint erases only the
            // dim colour and the activity shows through the hole.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // alpha 150 of 255 covers the screen with black at about 59% opacity.
            canvas.drawColor(Color.argb(builder.alpha, 0, 0, 0));
            if (builder.graphStyle == GuideBuilder.CIRCLE) {
                // The radius is half the longer side: a 200x80 rect gets a radius-100 circle that
                // reaches both of its short ends.
                canvas.drawCircle(hole.centerX(), hole.centerY(), Math.max(hole.width(), hole.height()) / 2, clear);
            } else {
                canvas.drawRoundRect(hole, builder.corner, builder.corner, clear);
            }
        }
    }
}
