/*
 * A text view that shows text cut to a line limit, with a tappable open label after an ellipsis,
 * and shows the full text with a pack-up label when opened. setCloseText measures with
 * StaticLayout at layoutWidth minus padding and trims characters until the text, ellipsis and
 * label fit. The open span's click lifts the limit and calls setExpandText; the pack-up span
 * restores collapsedMaxLines and calls setCloseText again. Both clicks also reach the optional
 * listener, and the caller must set layoutWidth, since every measurement uses it.
 */
package com.veldarex.client.widgets.expandtextview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.veldarex.client.R;

/**   展开文字   */

public class ExpandTextView extends TextViewFixTouchConsume {

    public String originText ;
    public int layoutWidth = 0 ;

    public SpannableString openSpan = null ;
    public SpannableString closeSpan = null ;
    public String openLabel = BaseApplication.getInstance().getString(R.string.tv_open) ;
    public String closeLabel = BaseApplication.getInstance().getString(R.string.tv_pack_up) ;

    /**
     * Line limit restored on pack-up; 3 unless it is set from inflation or setMaxLines.
     */
    public int collapsedMaxLines = 3 ;
    public onExpandTextViewClick clickListener ;

    public ExpandTextView(Context context) {
        super(context);
        recordInflatedMaxLines();
        initOpenSpan();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recordInflatedMaxLines();
        initOpenSpan();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recordInflatedMaxLines();
        initOpenSpan();
    }

    /**
     * getMaxLines returns -1 when the limit is not a line count, in which case the default stays.
     */
    private void recordInflatedMaxLines(){
        int maxLines = getMaxLines();
        if ( maxLines != -1 ){
            collapsedMaxLines = maxLines ;
        }
    }

    public final void initOpenSpan(){
        openSpan = new SpannableString(openLabel) ;
        ButtonSpan span = new ButtonSpan(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes around the override so that the collapsed limit is kept for pack-up.
                superSetMaxLines(Integer.MAX_VALUE);
                setExpandText(originText);
                if (clickListener!=null){
                    clickListener.onClick(v);
                }
            }
        }, Color.parseColor("#fc4e91"));
        openSpan.setSpan( span, 0, openLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public final void initCloseSpan(){
        closeSpan = new SpannableString(closeLabel) ;
        ButtonSpan span = new ButtonSpan(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                superSetMaxLines(collapsedMaxLines);
                setCloseText(originText);
                if (clickListener!=null){
                    clickListener.onClick(v);
                }
            }
        }, Color.parseColor("#fc4e91"));
        closeSpan.setSpan( span, 0, closeLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public void setCloseText( CharSequence text ){
        if (openSpan==null){
            initOpenSpan();
        }
        // Stored so both labels can rebuild from the full text; a null text throws here.
        originText = text.toString() ;
        int targetMaxLines = getMaxLines();
        String ellipsizeText = new StringBuilder(originText).toString();
        boolean isEllipsize = false;

        // With no line-count limit, the full text is shown without a label.
        if ( targetMaxLines != -1 ) {
            Layout layout = buildLayout(ellipsizeText);
            int lineCount = layout.getLineCount();
            if (lineCount > targetMaxLines) {
                isEllipsize = true;
                String subStr = originText.substring(0, layout.getLineEnd(targetMaxLines - 1)).trim();
                ellipsizeText = subStr + "..." + openSpan;
                layout = buildLayout(ellipsizeText);
                // Drops one trailing character per pass until the ellipsis and label fit, stopping
                // if nothing is left.
                while ( layout.getLineCount() > targetMaxLines ){
                    int l = subStr.length() - 1 ;
                    if ( l == -1 ){
                        break ;
                    }
                    subStr = subStr.substring(0,l) ;
                    ellipsizeText = subStr + "..." + openSpan ;
                    layout = buildLayout(ellipsizeText) ;
                }
                // The label is appended as a span below, not as plain text, so it stays tappable.
                ellipsizeText = subStr + "..." ;
            }
        }
        setText(ellipsizeText);

        if (isEllipsize){
            append(openSpan) ;
            setMovementMethod(LocalLinkMovementMethod.getInstance());
        }
    }

    public void setExpandText( String text ){
        if (closeSpan==null){
            initCloseSpan();
        }
        // If the pack-up label would add a line, a line break puts it on its own line instead of
        // splitting it. The measurement uses the argument, while the shown text is originText.
        Layout oldLayout = buildLayout(text);
        String newText = text+closeLabel ;
        if (buildLayout(newText).getLineCount()>oldLayout.getLineCount()){
            setText(originText+"\n");
        }else {
            setText(originText);
        }
        append(closeSpan);
        setMovementMethod(LocalLinkMovementMethod.getInstance());
    }

    public void setOnExpandTextViewClick( onExpandTextViewClick listener ){
        clickListener = listener ;
    }

    /**
     * A public limit change also becomes the collapsed limit.
     */
    @Override
    public void setMaxLines(int maxlines) {
        superSetMaxLines(maxlines);
        collapsedMaxLines = maxlines ;
    }

    private void superSetMaxLines(int maxlines){
        super.setMaxLines(maxlines);
    }

    public final Layout buildLayout(String text){
        // The line-spacing getters exist from Jelly Bean on; older versions measure with default
        // spacing.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
            return new StaticLayout( text, getPaint(), layoutWidth-getPaddingLeft()-getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false );
        }else{
            return new StaticLayout(text, getPaint(), layoutWidth-getPaddingLeft()-getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        }
    }

    public interface onExpandTextViewClick {
        void onClick(View widget);
    }
}
