/*
 * Arranges child views left to right and wraps them onto new rows when a row runs out of width,
 * and can fill itself with one styled TextView per string. onMeasure measures the children, groups
 * them into Line rows stored in lines and computes its own size. onLayout then places children
 * only from those stored rows, so it relies on a measure pass having run first. Style and spacing
 * values are read from XML attributes once in the constructor.
 */
package com.veldarex.client.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.veldarex.client.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Inner padding in pixels given to each TextView built by setTexts; the AT_MOST branch of
     * onMeasure also adds it once per child to the width.
     */
    public float paddingHorizontal;
    public float paddingVertical;
    public float verticalSpacing = 10;
    public float horizontalSpacing = 10;
    /**
     * Upper bound on the number of rows onMeasure creates; -1 means no bound.
     */
    public int maxLines;

    /**
     * One row of children, tracking the width used and the tallest child so it can decide whether
     * another child fits and where each child goes.
     */
    public class Line {
        public List<View> views = new ArrayList<>();
        public float maxWidth;
        public float lineHeight;
        public float lineWidth;
        public float spacing;

        private Line(int maxWidth, int spacing) {
            this.maxWidth = maxWidth;
            this.spacing = spacing;
        }

        public static boolean canAddView(Line line, View view) {
            return line.canFit(view);
        }

        /**
         * An empty row accepts any view, even one wider than maxWidth; otherwise the view must fit
         * after one spacing gap. Example: maxWidth 300, lineWidth 200, spacing 10: a 90 px view
         * gives 300 and fits, a 91 px view gives 301 and does not.
         */
        public final boolean canFit(View view) {
            if (views.size() == 0) {
                return true;
            }
            int measuredWidth = view.getMeasuredWidth();
            return !(lineWidth + spacing + measuredWidth > maxWidth);
        }

        public static float getLineHeight(Line line) {
            return line.lineHeight;
        }

        /**
         * The first view's width is capped at maxWidth so an oversized child cannot push lineWidth
         * past the row; later views add their width plus one gap, and lineHeight keeps the tallest
         * height seen.
         */
        public void addView(View view) {
            int size = views.size();
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            if (size == 0) {
                lineWidth = (measuredWidth > maxWidth ? maxWidth : measuredWidth);
                lineHeight = measuredHeight;
            } else {

                lineWidth += measuredWidth + spacing;
                lineHeight = lineHeight < measuredHeight ? measuredHeight : lineHeight;
            }
            views.add(view);
        }


        public void layoutViews(int left, int top) {
            int size = views.size();
            float dValue = maxWidth - lineWidth;
            for (int i = 0; i < size; i++) {
                View view = views.get(i);
                int measuredWidth = view.getMeasuredWidth();
                int measuredHeight = view.getMeasuredHeight();

                // Centers each child vertically in the row. Example: lineHeight 40 and a 30 px
                // child give an offset of 5, so the child spans top+5 to top+35; the added 0.5f
                // rounds to the nearest pixel.
                float topOff = (lineHeight - measuredHeight) / 2;

                int topF = (int) (top + topOff + 0.5f);
                int rightF = left + measuredWidth;
                int bottomF = topF + measuredHeight;
                view.layout(left, topF, rightF, bottomF);

                left += measuredWidth + spacing;
            }
        }
    }

    public Context context;
    public List<Line> lines = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public float textSize;
    public int textColor;
    public int itemBackground;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Values are read by index within the FlowLayout styleable, each with a fallback used when
        // the attribute is absent; the array is recycled after the last read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        textSize = typedArray.getDimension(8, 12);
        textColor = typedArray.getColor(7, ContextCompat.getColor(context, R.color.tv_color_33));
        itemBackground = typedArray.getResourceId(6, R.color.white);

        paddingHorizontal = typedArray.getDimension(4, 10);
        paddingVertical = typedArray.getDimension(5, 10);
        verticalSpacing = typedArray.getDimension(9, 10);
        horizontalSpacing = typedArray.getDimension(0, 10);
        maxLines = typedArray.getInteger(3, -1);
        typedArray.recycle();
    }

    public List<TextView> textViews = new ArrayList<>();

    /**
     * Removes every child, including any not created here, and rebuilds textViews with one
     * TextView per string in list order.
     */
    public void setTexts(List<String> datas) {
        removeAllViews();
        textViews.clear();
        for (int i = 0; i < datas.size(); i++) {
            String data = datas.get(i);
            TextView textView = new TextView(context);
            final TextView tv = textView;
            textViews.add(textView);
            textView.setText(data);
            textView.setTextColor(textColor);
            // TextView.setTextSize(float) takes sp, so the pixel dimension from the attributes
            // goes through DensityUtil.px2sp first.
            textView.setTextSize(DensityUtil.px2sp(context, textSize));
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(itemBackground);
            // setOnClickListener below makes the view clickable again, so taps still reach the
            // listener.
            textView.setClickable(false);
            textView.setPadding((int) paddingHorizontal, (int) paddingVertical, (int) paddingHorizontal, (int) paddingVertical);
            textView.setOnClickListener(v -> {
                if (textClickListener != null) {
                    textClickListener.onTextClick(tv, tv.getText().toString());
                }
            });
            addView(textView);
        }
    }

    public List<TextView> getTextViewList() {
        return textViews;
    }

    /**
     * Stacks rows from the top-left padding corner; the l, t, r, b bounds are not read, and a
     * child left out of every row by maxLines is not positioned here.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int left = paddingLeft;
        int top = paddingTop;
        int size = lines.size();
        for (int i = 0; i < size; i++) {
            Line line = lines.get(i);
            line.layoutViews(left, top);
            top += line.getLineHeight(line) + verticalSpacing;
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        int width = 0;
        int height = 0;

        switch (modeWidth) {

            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                lines.clear();
                // Row width left for children. Example: sizeWidth 400 with 16 px padding on each
                // side leaves 368.
                int layoutWidth = sizeWidth - getPaddingLeft() - getPaddingRight();
                int childCount = getChildCount();
                Line line = null;
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    if (child.getVisibility() == View.GONE) {
                        continue;
                    }

                    if (line == null) {
                        line = new Line(layoutWidth, (int) horizontalSpacing);
                        lines.add(line);
                        line.addView(child);
                    } else if (Line.canAddView(line, child)) {
                        line.addView(child);
                    } else { //cannot fit into the line
                        // Once maxLines rows exist, a child that does not fit is skipped and later
                        // children are still tried against the last row.
                        if (lines.size() < maxLines || maxLines == -1) {
                            line = new Line(layoutWidth, (int) horizontalSpacing);
                            lines.add(line);
                            line.addView(child);
                        }
                    }
                }

                // Width comes from the spec; height sums row heights plus one verticalSpacing
                // between adjacent rows. Example: three rows of 40, spacing 10 and 8 px vertical
                // padding each side give 120 + 20 + 16 = 156.
                width = sizeWidth;
                float dLineSpaceInit = 0;
                int size = lines.size();
                for (int i = 0; i < size; i++) {
                    Line linex = lines.get(i);
                    float fLineHeight = Line.getLineHeight(linex);
                    dLineSpaceInit += fLineHeight;
                    if (i != 0) {
                        dLineSpaceInit += verticalSpacing;
                    }
                }
                height = (int) (dLineSpaceInit + getPaddingTop() + getPaddingBottom() + 0.5f);
                break;
            case MeasureSpec.AT_MOST:
                // all children are placed in a single line
                lines.clear();
                width = 0;
                height = 0;
                line = new Line(0, (int) horizontalSpacing);
                childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // Each child, GONE ones included, adds its width plus paddingHorizontal;
                    // height ends as the last child's height, not the tallest. With no children
                    // the view measures 0 by 0.
                    width += getChildAt(i).getMeasuredWidth() + paddingHorizontal;
                    height = getChildAt(i).getMeasuredHeight();
                    line.addView(getChildAt(i));
                }
                lines.add(line);
                break;
        }

        setMeasuredDimension(width, height);
    }

    public OnTextClickListener textClickListener;

    public interface OnTextClickListener {
        void onTextClick(TextView textView, String itemName);
    }

    public void setOnTextClickListener(OnTextClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }
}
