// Stand-in for the uni-app runtime's console: a page's console, here the Android log.
package io.dcloud.uts

import android.util.Log

@Suppress("ClassName")
object console {
    fun log(vararg args: Any?) {
        Log.i("console", args.joinToString(" "))
    }

    fun error(vararg args: Any?) {
        Log.e("console", args.joinToString(" "))
    }
}
