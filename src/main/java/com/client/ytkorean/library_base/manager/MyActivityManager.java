/*
 * Tracks open activities in a static list and the current one through a weak reference, so code
 * that has no context can look them up or close them. Callers must add, remove and set activities
 * themselves. The list holds strong references, so an activity stays reachable until
 * removeActivity, finishActivity or finishAll drops it.
 */
package com.client.ytkorean.library_base.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyActivityManager {
    public static List<Activity> activities = new ArrayList<>();
    /**
     * Weak, so the current activity can still be garbage-collected; getCurrentActivity then
     * returns null.
     */
    public WeakReference<Activity> currentActivity;
    public static MyActivityManager instance = new MyActivityManager();

    public static MyActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public Activity getCurrentActivity() {
        return currentActivity != null ? this.currentActivity.get() : null;
    }

    /**
     * Finishes the match found by simple class name, then searches again. It returns another
     * tracked instance of that class if one remains, otherwise null.
     */
    public <T extends Activity> T finishByClass(Class<T> cls) {
        Activity act = this.findActivity(cls);
        this.finishActivity(act);
        return this.findActivity(cls);
    }

    /**
     * Matches by simple name rather than the Class object, so same-named classes in different
     * packages count as matches. The last match in the list wins.
     */
    public <T extends Activity> T findActivity(Class<T> cls) {
        Activity act = null;
        int size = activities.size();

        for(int i = 0; i < size; ++i) {
            Activity item = activities.get(i);
            if (item.getClass().getSimpleName().equals(cls.getSimpleName())) {
                act = item;
            }
        }

        return (T) act;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = new WeakReference<>(currentActivity);
    }


    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        int size = activities.size();

        for(int i = 0; i < size; ++i) {
            if (activities.get(i) != null) {
                activities.get(i).finish();
            }
        }
        // finish() is called on each tracked activity before the list is cleared.
        activities.clear();
    }

    public void finishActivity(Activity act) {
        if (act != null && activities.contains(act)) {
            activities.remove(act);
            act.finish();
        }

    }


    /**
     * activity is used only for the null check. className is compared with each tracked activity's
     * simple name, starting from the most recently added.
     */
    public final boolean containActivityNamed(Activity activity, String className) {
        if (activity == null) {
            return false;
        } else {
            for(int i = activities.size() - 1; i >= 0; --i) {
                if (className.equals(activities.get(i).getClass().getSimpleName())) {
                    return true;
                }
            }

            return false;
        }
    }

}
