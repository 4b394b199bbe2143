/*
 * A FrameLayout that inflates a Material TabLayout and gives each tab a custom view holding a
 * title and a RoundedImageView indicator. Colors, sizes and tab mode are read from XML attributes
 * once, in the constructor, before the layout is inflated. addTab builds each tab view from those
 * values and keeps it in customViewList. A listener registered in initView recolors every tab on
 * selection. setupWithViewPager adds a second listener that also moves a ViewPager to the selected
 * position.
 */
package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.R;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EnhanceTabLayout extends FrameLayout {
    public int selectTextColor;
    public int unSelectTextColor;
    /**
     * 1 gives TabLayout.MODE_FIXED; any other value, including the default 2, gives
     * MODE_SCROLLABLE.
     */
    public int tabMode;
    public int selectIndicatorColor;
    public int indicatorHeight;
    public int indicatorWidth;
    public int tabTextSize;
    public TabLayout tabLayout;
    public List<String> tabTitles;
    /**
     * Holds the custom tab views in the order addTab appended them, so index i matches tab
     * position i for tabs added through addTab.
     */
    public List<View> customViewList;

    public EnhanceTabLayout(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public EnhanceTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EnhanceTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public EnhanceTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * These static accessors let the selection listeners read a layout's tab bar and colors from
     * outside an instance method.
     */
    public static TabLayout getTabLayoutOf(EnhanceTabLayout layout) {
        return layout.tabLayout;
    }

    public static int getSelectTextColorOf(EnhanceTabLayout layout) {
        return layout.selectTextColor;
    }

    public static int getSelectIndicatorColorOf(EnhanceTabLayout layout) {
        return layout.selectIndicatorColor;
    }

    public static int getUnSelectTextColorOf(EnhanceTabLayout layout) {
        return layout.unSelectTextColor;
    }

    public List<View> getCustomViewList() {
        return customViewList;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * The color setters only change stored values; existing tab views pick up the new colors on
     * the next selection, and tabs created later by addTab start with unSelectTextColor.
     */
    public void setSelectIndicatorColor(int selectIndicatorColor) {
        this.selectIndicatorColor = selectIndicatorColor;
    }

    public void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    public void setUnSelectTextColor(int unSelectTextColor) {
        this.unSelectTextColor = unSelectTextColor;
    }

    /**
     * The listener is added next to the one from initView, so both run on each selection; every
     * call adds one more listener. The link runs only from tab to pager, since nothing here
     * listens to the pager.
     */
    public void setupWithViewPager(@Nullable ViewPager vp) {
        ViewPagerOnTabSelectedListener listener = new ViewPagerOnTabSelectedListener(vp, this);
        tabLayout.addOnTabSelectedListener(listener);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // Attributes must be read first, because tabMode is used to set the tab mode below.
        readAttributes(context, attrs);
        tabTitles = new ArrayList<>();
        customViewList = new ArrayList<>();
        // Inflating with attachToRoot true adds the layout's views as children of this
        // FrameLayout.
        View root = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_enhance_tab, this, true);
        tabLayout = root.findViewById(R.id.enhance_tab_view);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getContext().getResources().getColor(R.color.transparent)));
        int mode = tabMode == 1 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE;
        tabLayout.setTabMode(mode);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The loop stops at the first tab without a custom view, so tabs after it keep
                // their old colors.
                for (int i = 0; i < getTabLayoutOf(EnhanceTabLayout.this).getTabCount(); i++) {
                    View view = getTabLayoutOf(EnhanceTabLayout.this).getTabAt(i).getCustomView();
                    if (view == null) break;
                    TextView tv = view.findViewById(R.id.tv_title);
                    RoundedImageView indicatorView = view.findViewById(R.id.tab_item_indicator);
                    if (i == tab.getPosition()) {
                        tv.setTextColor(getSelectTextColorOf(EnhanceTabLayout.this));
                        indicatorView.setBackgroundColor(getSelectIndicatorColorOf(EnhanceTabLayout.this));
                        indicatorView.setVisibility(VISIBLE);
                    } else {
                        tv.setTextColor(getUnSelectTextColorOf(EnhanceTabLayout.this));
                        indicatorView.setVisibility(INVISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // If no value is set in XML, each read below falls back to the default passed in.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EnhanceTabLayout);
        selectIndicatorColor = typedArray
                .getColor(R.styleable.EnhanceTabLayout_tabIndicatorColor,
                        context.getResources().getColor(R.color.enhance_indicator));
        unSelectTextColor = typedArray
                .getColor(R.styleable.EnhanceTabLayout_tabTextColor,
                        context.getResources().getColor(R.color.enhance_tab_un_selector));
        selectTextColor = typedArray
                .getColor(R.styleable.EnhanceTabLayout_tabSelectTextColor,
                        context.getResources().getColor(R.color.enhance_tab_selector));
        // Defaults are raw pixel counts: 1 for the indicator height and 0 for its width. The text
        // size defaults to 13sp, converted to pixels.
        indicatorHeight = typedArray
                .getDimensionPixelSize(R.styleable.EnhanceTabLayout_tabIndicatorHeight, 1);
        indicatorWidth = typedArray
                .getDimensionPixelSize(R.styleable.EnhanceTabLayout_tabIndicatorWidth, 0);
        tabTextSize = typedArray
                .getDimensionPixelSize(R.styleable.EnhanceTabLayout_tabTextSize,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                                context.getResources().getDisplayMetrics()));
        // The default 2 selects scrollable mode in initView.
        tabMode = typedArray.getInt(R.styleable.EnhanceTabLayout_tab_Mode, 2);
        // Recycling must come after every read from the TypedArray.
        typedArray.recycle();
    }

    /**
     * The new tab view starts in the unselected text color; colors change only when a selection
     * event fires.
     */
    public void addTab(String title) {
        tabTitles.add(title);
        // 创建tab item
        View tabItemView = createTabView(getContext(), title, indicatorWidth,
                indicatorHeight, tabTextSize, unSelectTextColor);
        customViewList.add(tabItemView);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabItemView));
    }

    /**
     * The view is inflated without a parent. The indicator's size is overridden only when
     * indicatorWidth is positive; with the default width of 0, the indicator keeps the width and
     * height set in the layout XML.
     */
    public static View createTabView(Context context, String title, int indicatorWidth,
                                     int indicatorHeight, int tabTextSize, int tabTextColor) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_layout_2, null);
        final TextView tv_title = view.findViewById(R.id.tv_title);
        if (indicatorWidth > 0) {
            RoundedImageView indicator = view.findViewById(R.id.tab_item_indicator);
            ViewGroup.LayoutParams lp = indicator.getLayoutParams();
            lp.width = indicatorWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : indicatorWidth;
            lp.height = indicatorHeight;
            indicator.setLayoutParams(lp);
        }
        // The size is already in pixels, so it is applied as PX to avoid scaling it twice; for
        // example, the 13sp default at a scaled density of 2 becomes 26 px.
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        tv_title.setText(title);
        tv_title.setTextColor(tabTextColor);
        return view;
    }

    /**
     * Holds the pager strongly and the layout weakly; if the layout has been collected, selecting
     * a tab still moves the pager but recolors nothing.
     */
    public static class ViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        public final ViewPager viewPager;
        public final WeakReference<EnhanceTabLayout> layoutRef;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager, EnhanceTabLayout layout) {
            this.viewPager = viewPager;
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The pager moves first, then the tab views are recolored, repeating the work of the
            // listener from initView.
            viewPager.setCurrentItem(tab.getPosition());
            EnhanceTabLayout layout = layoutRef.get();
            if (layout != null) {
                List<View> customViews = layout.getCustomViewList();
                // With no custom views there is nothing to recolor, so the method returns right
                // after the pager moves.
                if (customViews == null || customViews.size() == 0) return;
                // Iterates the stored tab views rather than the TabLayout's tabs, and relies on
                // list index matching tab position. For example, selecting position 2 colors view
                // 2 as selected and shows its indicator, while views 0, 1 and 3 get the unselected
                // color and a hidden indicator.
                for (int i = 0; i < customViews.size(); i++) {
                    View view = customViews.get(i);
                    if (view == null) break;
                    TextView tv = view.findViewById(R.id.tv_title);
                    View indicatorView = view.findViewById(R.id.tab_item_indicator);
                    if (i == tab.getPosition()) {
                        tv.setTextColor(getSelectTextColorOf(layout));
                        indicatorView.setBackgroundColor(getSelectIndicatorColorOf(layout));
                        indicatorView.setVisibility(VISIBLE);
                    } else {
                        tv.setTextColor(getUnSelectTextColorOf(layout));
                        indicatorView.setVisibility(INVISIBLE);
                    }
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
