/*
 * A text view that cuts text to its line limit, ends it with an ellipsis and a tappable see-all
 * label, and can color a search term. It changes nothing itself on tap: both label spans hand the
 * full text to the listener, which decides what to show. setLayoutWidth must be called before
 * setHighlightedText or setExpandText, because every StaticLayout measurement uses that width
 * minus padding.
 */
package com.veldarex.client.widgets.expandtextview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.veldarex.client.R;

/**
 * 展开文字
 */

public class SeeMoreTextView extends TextViewFixTouchConsume {

    /**
     * Full text from the last setHighlightedText call, passed to the listener and returned by
     * getOriginText.
     */
    public String originText ;
    public int layoutWidth = 0 ;

    public SpannableString seeAllSpan = null ;
    public SpannableString packUpSpan = null ;
    public String seeAllLabel = BaseApplication.getInstance().getString(R.string.tv_see_all) ;
    public String packUpLabel = BaseApplication.getInstance().getString(R.string.tv_pack_up) ;

    public onExpandTextViewClick clickListener ;

    public SeeMoreTextView(Context context) {
        super(context);
        initSeeAllSpan();
    }

    public SeeMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSeeAllSpan();
    }

    public SeeMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSeeAllSpan();
    }

    public final void initSeeAllSpan(){
        seeAllSpan = new SpannableString(seeAllLabel) ;
        ButtonSpan span = new ButtonSpan(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.onExpandClick(v, originText);
                }
            }
        }, Color.parseColor("#fc4e91"));
        seeAllSpan.setSpan( span, 0, seeAllLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Built lazily by setExpandText; makes the same listener call as the see-all span.
     */
    public final void initPackUpSpan(){
        packUpSpan = new SpannableString(packUpLabel) ;
        ButtonSpan span = new ButtonSpan(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.onExpandClick(v, originText);
                }
            }
        }, Color.parseColor("#fc4e91"));
        packUpSpan.setSpan( span, 0, packUpLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public String getOriginText() {
        return originText;
    }

    public void setExpandText( String text ){
        if (packUpSpan ==null){
            initPackUpSpan();
        }
        // Puts the label on a new line when appending it would add a line. It measures the
        // argument but shows originText, so setHighlightedText must run first.
        Layout oldLayout = buildLayout(text);
        String newText = text+ packUpLabel ;
        if (buildLayout(newText).getLineCount()>oldLayout.getLineCount()){
            setText(originText+"\n");
        }else {
            setText(originText);
        }
        append(packUpSpan);
        setMovementMethod(LocalLinkMovementMethod.getInstance());
    }

    public void setOnExpandTextViewClick( onExpandTextViewClick listener ){
        clickListener = listener ;
    }

    /**
     * Passes through unchanged; no collapsed limit is stored here.
     */
    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
    }

    public void setLayoutWidth(int layoutWidth) {
        this.layoutWidth = layoutWidth;
    }

    public void setHighlightedText(String content, String highlight) {
        if ( seeAllSpan == null ){
            initSeeAllSpan();
        }
        originText = content;
        int maxLines = getMaxLines();
        String text = new StringBuilder(originText).toString();
        boolean isEllipsize = false;
        // A limit of -1 means no line count is set, so the text is shown whole.
        if ( maxLines != -1 ) {
            Layout l = buildLayout(text);
            int linesCount = l.getLineCount();
            if (linesCount > maxLines) {
                isEllipsize = true;
                // Keeps the text up to the end of the last allowed line, then drops a character at
                // a time until the text, ellipsis and label text fit within the limit; an emptied
                // string ends the loop.
                String lineText = originText.substring(0, l.getLineEnd(maxLines - 1)).trim();
                text = lineText + "..." + seeAllSpan;
                l = buildLayout(text);
                while ( l.getLineCount() > maxLines ){
                    int lastSpace = lineText.length() - 1 ;
                    if ( lastSpace == -1 ){
                        break ;
                    }
                    lineText = lineText.substring(0,lastSpace) ;
                    text = lineText + "..." + seeAllSpan ;
                    l = buildLayout(text) ;
                }
                // The label is appended below as a span, so it is left out of this string.
                text = lineText + "...";
            }
        }

        // The term is colored only if it is non-empty and still in the possibly cut text; a term
        // lost to truncation is shown uncolored.
        if (!TextUtils.isEmpty(highlight)&&text.contains(highlight)){
            setText(StringUtils.getColorStr(text, highlight, Color.parseColor("#fc4e91")));
        }else {
            setText(text);
        }

        if (isEllipsize){
            append(seeAllSpan);
            setMovementMethod(LocalLinkMovementMethod.getInstance());
        }

    }

    public final Layout buildLayout(String text){
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
            return new StaticLayout( text, getPaint(), layoutWidth-getPaddingLeft()-getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false );
        }else{
            return new StaticLayout(text, getPaint(), layoutWidth-getPaddingLeft()-getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        }
    }

    /**
     * Receives the tapped view and the full text for both labels.
     */
    public interface onExpandTextViewClick {
        void onExpandClick(View widget, String text);
    }
}
