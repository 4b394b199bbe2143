/*
 * Calls saveLesson on a ClassesCourseActivity reached through a WeakReference; run copies the
 * referent into the public activity field, and clearActivity nulls that field and clears the
 * reference.
 */
package com.client.ytkorean.netschool.ui.my.runnable;

import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.lang.ref.WeakReference;

public class SaveLessonRunnable implements Runnable {
    public WeakReference<ClassesCourseActivity> activityRef;

    public ClassesCourseActivity activity;

    public SaveLessonRunnable(ClassesCourseActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void clearActivity() {
        if (activityRef != null) {
            this.activity = null;
            activityRef.clear();
        }
        System.gc();
    }

    @Override
    public void run() {
        activity = activityRef.get();

        // Does nothing once the reference has been cleared or its referent collected.
        if(activity == null){
            return;
        }

        activity.saveLesson();
    }
}
