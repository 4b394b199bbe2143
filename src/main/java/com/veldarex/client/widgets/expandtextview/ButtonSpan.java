package com.veldarex.client.widgets.expandtextview;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable label in the text: drawn in its colour, not underlined, and handing the click to
 * its listener.
 */
public class ButtonSpan extends ClickableSpan {

    public final View.OnClickListener onClickListener;
    public final int color;

    public ButtonSpan(Context context, View.OnClickListener onClickListener, int color) {
        this.onClickListener = onClickListener;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        if (onClickListener != null) {
            onClickListener.onClick(widget);
        }
    }
}
