package com.veldarex.client.widgets.expandtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose clickable spans take a touch without the view itself taking the rest: a touch
 * on a span (LocalLinkMovementMethod says so) is consumed, any other touch goes on to the parent,
 * so a row holding the text stays clickable.
 */
public class TextViewFixTouchConsume extends AppCompatTextView {

    public boolean linkHit;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        linkHit = false;
        boolean handled = super.onTouchEvent(event);
        return getMovementMethod() instanceof LocalLinkMovementMethod ? linkHit : handled;
    }
}
