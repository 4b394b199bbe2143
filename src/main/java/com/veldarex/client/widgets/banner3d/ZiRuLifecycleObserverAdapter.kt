package com.veldarex.client.widgets.banner3d

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Hands the owner's resume, pause and destroy events to a ZiRuLifecycleObserver, and stops
 * observing once the owner is destroyed.
 */
internal class ZiRuLifecycleObserverAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: ZiRuLifecycleObserver
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> observer.onResume(lifecycleOwner)
            Lifecycle.Event.ON_PAUSE -> observer.onPause(lifecycleOwner)
            Lifecycle.Event.ON_DESTROY -> {
                observer.onDestroy(lifecycleOwner)
                lifecycleOwner.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }
}
