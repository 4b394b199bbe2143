package com.veldarex.client.widgets.banner3d

import androidx.lifecycle.LifecycleOwner

/**
 * The lifecycle steps ZiRuLayout follows to pause and resume its sensor listener.
 */
interface ZiRuLifecycleObserver {
    fun onResume(lifecycleOwner: LifecycleOwner?)
    fun onPause(lifecycleOwner: LifecycleOwner?)
    fun onDestroy(lifecycleOwner: LifecycleOwner?)
}
