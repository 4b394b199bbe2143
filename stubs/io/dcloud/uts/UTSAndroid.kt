// Stand-in for the uni-app runtime's UTSAndroid (DCloud UTS plug-in host): the plug-ins get the
// running Application and the page's current Activity from it, and activity results through it.
package io.dcloud.uts

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.lang.ref.WeakReference

object UTSAndroid {
    private var app: Application? = null
    private var current: WeakReference<Activity>? = null
    private val activityResultCallbacks = ArrayList<(Int, Int, Intent?) -> Unit>()

    /** Called by the host's Application (DCloudApplication) when it starts. */
    fun init(application: Application) {
        app = application
        current = null
        activityResultCallbacks.clear()
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                current = WeakReference(activity)
            }
            override fun onActivityResumed(activity: Activity) {
                current = WeakReference(activity)
            }
            override fun onActivityDestroyed(activity: Activity) {
                if (current?.get() === activity) current = null
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    fun getAppContext(): Context? = app

    @get:JvmName("currentUniActivity")
    val uniActivity: Activity?
        get() = current?.get()

    fun getUniActivity(): Activity? = uniActivity

    fun onAppActivityResult(callback: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit) {
        activityResultCallbacks.add(callback)
    }

    fun offAppActivityResult(callback: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit) {
        activityResultCallbacks.remove(callback)
    }

    /** The host's page activity hands its onActivityResult here. */
    fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ArrayList(activityResultCallbacks).forEach { it(requestCode, resultCode, data) }
    }
}
