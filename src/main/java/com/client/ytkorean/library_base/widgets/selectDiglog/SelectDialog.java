/*
 * Builds the bottom sheet in code when the dialog is created. It makes a white column with an
 * optional grey title row, a ListView of the names in centred rows of the chosen colour, and a
 * cancel row 8dp lower. The window is then set to the bottom of the screen at full width. A name
 * tap closes the sheet and passes the ListView's callback arguments unchanged to the listener, so
 * position indexes names.
 */
package com.client.ytkorean.library_base.widgets.selectDiglog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.client.ytkorean.library_base.utils.DensityUtil;

import java.util.List;

/**
 * A choice sheet at the bottom of the screen: an optional title, one row per name and a cancel
 * row. Tapping a name closes the sheet and hands its position to the listener.
 */
public class SelectDialog extends Dialog {

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final Activity activity;
    private final SelectDialogListener listener;
    private final List<String> names;
    private final String title;
    private final int itemColor;

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        this(activity, theme, listener, names, null);
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names, String title) {
        // Without a colour argument, names are drawn in dark grey.
        this(activity, theme, listener, names, title, Color.parseColor("#333333"));
    }

    /** itemColor colours the names (e.g. red for a delete). */
    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names, String title,
                        int itemColor) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
        this.names = names;
        this.title = title;
        this.itemColor = itemColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 50dp in pixels, shared by the title row, the cancel row and each name row's minimum
        // height so that all rows line up.
        int rowHeight = DensityUtil.dip2px(activity, 50);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A null or empty title adds no row, so the list becomes the first row.
        if (title != null && !title.isEmpty()) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(Color.parseColor("#999999"));
            root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }

        ListView list = new ListView(activity);
        // simple_list_item_1 is a platform layout whose root is a TextView, which the cast in
        // getView depends on.
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                // A minimum rather than a fixed height lets a long name wrap into a taller row,
                // while short names still match the 50dp rows.
                tv.setMinHeight(rowHeight);
                tv.setTextColor(itemColor);
                return tv;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The sheet closes before the listener runs, and also when no listener was given.
            dismiss();
            if (listener != null) listener.onItemClick(parent, view, position, id);
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(activity);
        // The label comes from a platform string resource, so it follows the device language.
        cancel.setText(android.R.string.cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(Color.parseColor("#999999"));
        // Cancel only dismisses; the listener is not called.
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        cancelLp.topMargin = DensityUtil.dip2px(activity, 8);
        root.addView(cancel, cancelLp);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            // Bottom gravity together with the match_parent width below makes the sheet span the
            // bottom edge of the screen.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
    }
}
