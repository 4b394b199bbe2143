/*
 * Maps a down or up touch to the character under it and acts on the first ClickableSpan there:
 * down selects the span's text and up runs its click. On a link hit it also sets linkHit on a
 * TextViewFixTouchConsume. Other actions go straight to the standard Touch handling, and a miss on
 * down or up goes there too after the selection is cleared.
 */
package com.veldarex.client.widgets.expandtextview;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Runs a clickable span when it is tapped and tells a TextViewFixTouchConsume that a link took
 * the tap; a tap elsewhere is left to the views under the text.
 */
public class LocalLinkMovementMethod extends LinkMovementMethod {

    /**
     * One lazily created instance serves every TextView, because the method keeps no per-view
     * state.
     */
    private static LocalLinkMovementMethod instance;

    public static LocalLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new LocalLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return Touch.onTouchEvent(widget, buffer, event);
        }
        // Removes padding and adds scroll so the point is in layout coordinates, as
        // getLineForVertical and getOffsetForHorizontal expect.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // A zero-length range at off finds the spans covering that character; when several
        // overlap, links[0] is used.
        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
        if (links.length == 0) {
            Selection.removeSelection(buffer);
            return Touch.onTouchEvent(widget, buffer, event);
        }
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(widget);
        } else {
            Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
        }
        if (widget instanceof TextViewFixTouchConsume) {
            ((TextViewFixTouchConsume) widget).linkHit = true;
        }
        return true;
    }
}
