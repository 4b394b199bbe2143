/*
 * A lazily created singleton holds one private SharedPreferences file; each getter reads its key
 * with a fixed default and each setter writes with apply(), which updates memory at once and disk
 * in the background. The first getInstance call takes its context from
 * BaseApplication.getContext(), so that must already return a context by then.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * What the app remembers across starts: first-open and guide flags, the device's OAID and web
 * user agent, and the signed-in user's course-school token, next lesson time and unsent post
 * draft (clearUser forgets these three).
 */
public class DataPreferences {

    /**
     * The file name on disk; values saved earlier are only found under this same name.
     */
    private static final String FILE_NAME = "data_preferences";
    private static final String COURSE_SCHOOL_TOKEN = "courseSchoolToken";
    private static final String COURSE_LATELY_TIME = "courseLatelyTime";
    /**
     * Holds the wall-clock milliseconds stored by setCourseIntervalTime.
     */
    private static final String COURSE_INTERVAL_TIME = "courseIntervalTime";
    private static final String DYNAMIC_PUBLISH_DRAFTS = "dynamicPublishDrafts";
    private static final String FIRST_OPEN_APP = "firstOpenApp";
    private static final String FIRST_OPEN_CLASS = "firstOpenClass";
    private static final String OPEN_GUIDE_ONE = "openGuideOne";
    private static final String OPEN_GUIDE_TWO = "openGuideTwo";
    private static final String OAID = "oaid";
    private static final String USER_AGENT = "userAgent";

    /**
     * volatile so the double-checked locking below never hands another thread a partly constructed
     * instance.
     */
    private static volatile DataPreferences instance;
    private final SharedPreferences sp;

    private DataPreferences(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static DataPreferences getInstance() {
        // The unlocked check skips synchronization once the instance exists; the check inside the
        // lock stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (DataPreferences.class) {
                if (instance == null) {
                    instance = new DataPreferences(BaseApplication.getContext());
                }
            }
        }
        return instance;
    }

    public String getCourseSchoolToken() {
        // "" rather than null means no token is stored.
        return sp.getString(COURSE_SCHOOL_TOKEN, "");
    }

    public void setCourseSchoolToken(String token) {
        // A null token removes the key, so the getter then returns "".
        sp.edit().putString(COURSE_SCHOOL_TOKEN, token).apply();
    }

    /**
     * Start time of the user's next booked lesson; 0 when none is known.
     */
    public long getCourseLatelyTime() {
        return sp.getLong(COURSE_LATELY_TIME, 0);
    }

    public void setCourseLatelyTime(long time) {
        sp.edit().putLong(COURSE_LATELY_TIME, time).apply();
    }

    /**
     * Notes now as the time the lesson list was last checked.
     */
    public void setCourseIntervalTime() {
        sp.edit().putLong(COURSE_INTERVAL_TIME, System.currentTimeMillis()).apply();
    }

    public String getDynamicPublishDrafts() {
        return sp.getString(DYNAMIC_PUBLISH_DRAFTS, "");
    }

    public void setDynamicPublishDrafts(String drafts) {
        sp.edit().putString(DYNAMIC_PUBLISH_DRAFTS, drafts).apply();
    }

    public boolean isFirstOpenApp() {
        // Defaults to true, so a fresh install counts as a first open until setFirstOpenApp(false)
        // is stored.
        return sp.getBoolean(FIRST_OPEN_APP, true);
    }

    public void setFirstOpenApp(boolean first) {
        sp.edit().putBoolean(FIRST_OPEN_APP, first).apply();
    }

    public boolean isFirstOpenClass() {
        return sp.getBoolean(FIRST_OPEN_CLASS, true);
    }

    public void setFirstOpenClass(boolean first) {
        sp.edit().putBoolean(FIRST_OPEN_CLASS, first).apply();
    }

    public boolean isOpenGuideOne() {
        // Guide flags default to false, meaning not yet opened.
        return sp.getBoolean(OPEN_GUIDE_ONE, false);
    }

    public void setOpenGuideOne(boolean opened) {
        sp.edit().putBoolean(OPEN_GUIDE_ONE, opened).apply();
    }

    public boolean isOpenGuideTwo() {
        return sp.getBoolean(OPEN_GUIDE_TWO, false);
    }

    public void setOpenGuideTwo(boolean opened) {
        sp.edit().putBoolean(OPEN_GUIDE_TWO, opened).apply();
    }

    public String getOaid() {
        return sp.getString(OAID, "");
    }

    public void setOaid(String oaid) {
        sp.edit().putString(OAID, oaid).apply();
    }

    public void setUserAgentString(String userAgent) {
        sp.edit().putString(USER_AGENT, userAgent).apply();
    }

    /**
     * Forgets what belongs to the signed-in user (on logout).
     */
    public void clearUser() {
        // One editor removes all four keys in a single apply; first-open and guide flags, OAID and
        // user agent survive logout.
        sp.edit().remove(COURSE_SCHOOL_TOKEN).remove(COURSE_LATELY_TIME).remove(COURSE_INTERVAL_TIME)
                .remove(DYNAMIC_PUBLISH_DRAFTS).apply();
    }
}
