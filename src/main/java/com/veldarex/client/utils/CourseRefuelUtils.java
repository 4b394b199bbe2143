package com.veldarex.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;

/**
 * The trial-course booking ("course refuel") prompt. A login makes it due; the home screen then
 * opens the booking page once: to book, or, when a lesson is booked but the advisor's WeChat id
 * was not copied yet, with the advisor's sheet. The state is the user's (cleared on logout).
 */
public class CourseRefuelUtils {

    /** The booking page (named, as the login screen is in BaseApplication). */
    private static final String BOOK_COURSE_ACTIVITY = "com.veldarex.client.ui.courserefuel.BookCourseActivity";
    private static final String PROMPT_DUE = "COURSE_REFUEL_PROMPT_DUE";
    private static final String APPOINTMENT_TIME = "COURSE_REFUEL_APPOINTMENT_TIME";
    private static final String COPY_WX = "COURSE_REFUEL_COPY_WX";

    /** After a login: the home screen offers the booking next time it checks. */
    public static void execute(Context context) {
        SharedPreferenceUtil.put(context, PROMPT_DUE, true);
    }

    /** A lesson was booked now. */
    public static void saveAppointmentTime(Context context) {
        SharedPreferenceUtil.put(context, APPOINTMENT_TIME, System.currentTimeMillis());
    }

    /** The advisor's WeChat id was copied. */
    public static void saveCopyWxStatus(Context context) {
        SharedPreferenceUtil.put(context, COPY_WX, true);
    }

    /** Opens the booking page if the prompt is due and not done with; true when it did. */
    public static boolean showHomeDialog(Activity activity) {
        if (!(Boolean) SharedPreferenceUtil.get(activity, PROMPT_DUE, false)) {
            return false;
        }
        SharedPreferenceUtil.put(activity, PROMPT_DUE, false);
        boolean booked = (Long) SharedPreferenceUtil.get(activity, APPOINTMENT_TIME, 0L) > 0;
        boolean copied = (Boolean) SharedPreferenceUtil.get(activity, COPY_WX, false);
        if (booked && copied) {
            return false;
        }
        activity.startActivity(new Intent().setClassName(activity, BOOK_COURSE_ACTIVITY)
                .putExtra("wxCode", "")
                .putExtra("showDialog", booked));
        return true;
    }
}
