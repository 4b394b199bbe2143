// Stand-in for the uni-app runtime's UTS bridge: a plug-in registers the object a page gets as a
// handle; the host finds it again by that handle.
package io.dcloud.uts

object UTSBridge {
    private val instances = HashMap<Int, Any>()
    private var nextId = 0

    fun registerJavaScriptClassInstance(instance: Any): Int {
        synchronized(instances) {
            nextId++
            instances[nextId] = instance
            return nextId
        }
    }

    /** The host's side: the object behind a handle a plug-in returned. */
    fun getJavaScriptClassInstance(id: Int): Any? {
        synchronized(instances) { return instances[id] }
    }
}
