/*
 * Shows a banner for an online session by inflating one of three layouts into this FrameLayout and
 * filling it from the shared Constants.User.onlineStatus data. showBanner is the entry point and
 * may be called again, because it clears the previous layout first. ONLINE_BANNER_INIT gives a
 * static layout, ONLINE_BANNER_LIVEING a live layout with an animated image, and any other value
 * an appointment layout. The last two also get a title, a date and a head count. Clicks go out
 * through OnClickListen, which may be null.
 */
package com.client.ytkorean.module_experience.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.ytejapanese.client.module_experience.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OnlineBannerView extends FrameLayout {

    /**
     * These references are refreshed by each showBanner call and point into whichever layout was
     * inflated last.
     */
    public LinearLayout statusLayout;
    public TextView appointmentText;
    public TextView timeText;
    public TextView peopleText;
    public TextView titleText;
    public View contentView;
    public TextView startTimeText;

    //0 默认样式  2 开播样式  其他 预约样式
    public void showBanner(int type, OnClickListen listen) {
        if (contentView != null) {
            // Old children are removed before the new layout is added, so calls replace the
            // content instead of stacking it. The first call skips this because contentView is
            // still null.
            removeAllViewsInLayout();
        }
        if (type == ONLINE_BANNER_INIT) {
            // With this view as the root, the layout is attached and inflate returns the root.
            // contentView is therefore this banner, and findViewById below searches the new
            // children.
            contentView = View.inflate(getContext(), R.layout.view_online_banner, this);
        } else {
            if (type == ONLINE_BANNER_LIVEING) {
                contentView = View.inflate(getContext(), R.layout.view_online_banner_start, this);
                ImageLoader.getInstance().loadImage((ImageView) contentView.findViewById(R.id.gif_play),
                        "http://cdn.example/image/activity/20200518/4ba2c165ec03487999f70e4c4d61d092.gif");
                // The whole live banner is clickable and passes itself to the listener.
                contentView.findViewById(R.id.rl_all).setOnClickListener(view -> {
                    if (listen != null)
                        listen.onBannerClick(contentView.findViewById(R.id.rl_all));
                });
            } else {
                contentView = View.inflate(getContext(), R.layout.view_online_banner_close, this);
                statusLayout = (LinearLayout) contentView.findViewById(R.id.rl_order);
                appointmentText = (TextView) contentView.findViewById(R.id.tv_orader);
                startTimeText = (TextView) contentView.findViewById(R.id.tv_online_start_time);
                // Without session data the button shows 预约 and the start time keeps the layout's
                // own text.
                if (Constants.User.onlineStatus != null && Constants.User.onlineStatus.getData() != null) {
                    if (Constants.User.onlineStatus.getData().isIsAppointment()) {
                        appointmentText.setText("已预约");
                    } else {
                        appointmentText.setText("预约");
                    }
                    // HH:mm gives 24-hour time, e.g. 19:05, from getStartTime read as epoch
                    // milliseconds in the default time zone.
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");
                    startTimeText.setText(simpleDateFormat1.format(new Date(Constants.User.onlineStatus.getData().getStartTime())));
                } else {
                    appointmentText.setText("预约");
                }
                statusLayout.setOnClickListener(view -> {
                    // The label text doubles as the booking state: once it reads 已预约, further taps
                    // do nothing.
                    if ("已预约".equals(appointmentText.getText().toString())) {
                        return;
                    }

                    // Taps while logged out still reach the listener but leave the label
                    // unchanged, so the caller can act and the user can tap again.
                    if (!BaseApplication.isLogin()) {
                        if (listen != null) {
                            listen.onBannerClick(statusLayout);
                        }
                        return;
                    }

                    if (listen != null) {
                        // When logged in, the label flips to 已预约 before the listener runs, and
                        // only if a listener exists.
                        appointmentText.setText("已预约");
                        listen.onBannerClick(statusLayout);
                    }

                });
            }
            // Both non-default layouts must contain these ids, since the lookups run for either
            // one.
            titleText = (TextView) contentView.findViewById(R.id.tv_online_title);
            timeText = (TextView) contentView.findViewById(R.id.tv_online_time);
            peopleText = (TextView) contentView.findViewById(R.id.tv_people);
            if (Constants.User.onlineStatus != null && Constants.User.onlineStatus.getData() != null) {
                titleText.setText(Constants.User.onlineStatus.getData().getTitle());
                // The count gets the 人 suffix, e.g. 35 becomes 35人.
                peopleText.setText(Constants.User.onlineStatus.getData().getAppointment() + "人");
                // The pattern gives a two-digit month and day, then the weekday name in the
                // default locale.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日   E");
                timeText.setText(simpleDateFormat.format(new Date(Constants.User.onlineStatus.getData().getStartTime())));
            } else {
                // With no data, empty strings replace whatever text the layout shows.
                titleText.setText("");
                peopleText.setText("");
                timeText.setText("");
            }
        }

    }


    /**
     * Type values for showBanner; any other value selects the appointment layout.
     */
    public static final int ONLINE_BANNER_INIT = 0;
    public static final int ONLINE_BANNER_LIVEING = 2;


    public OnlineBannerView(@NonNull Context context) {
        super(context);
    }

    public OnlineBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OnlineBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Receives the tapped view: either the whole live banner or the booking button.
     */
    public interface OnClickListen {
        void onBannerClick(View view);
    }

}
