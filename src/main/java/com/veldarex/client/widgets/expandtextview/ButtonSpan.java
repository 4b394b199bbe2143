/*
 * Forwards a tap on the span to an optional View listener, doing nothing when none is set, and
 * paints the span's text in the stored colour with no underline.
 */
package com.veldarex.client.widgets.expandtextview;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A tappable part of a text (e.g. "see all"), drawn in its colour without an underline.
 */
public class ButtonSpan extends ClickableSpan {

    private final View.OnClickListener onClickListener;
    private final int color;

    public ButtonSpan(Context context, View.OnClickListener onClickListener, int color) {
        this.onClickListener = onClickListener;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (onClickListener != null) {
            onClickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Not calling super skips ClickableSpan's default link colour and underline.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
