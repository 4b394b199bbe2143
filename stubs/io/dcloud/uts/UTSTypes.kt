// Stand-ins for the uni-app runtime's UTS base types: the object and JSON-object types the
// plug-ins' option/result classes extend, a page's JS callback, the UTS error and @JsonNotNull.
package io.dcloud.uts

open class UTSObject

open class UTSJSONObject {
    private val values = LinkedHashMap<String, Any?>()

    open operator fun get(key: String): Any? = values[key]

    open operator fun set(key: String, value: Any?) {
        values[key] = value
    }

    override fun toString(): String = values.toString()
}

/** A page's JS function as a plug-in receives it; fnJS caches the plug-in's Kotlin wrapper. */
open class UTSCallback(private val body: (Array<out Any?>) -> Unit) {
    var fnJS: Any? = null

    open operator fun invoke(vararg args: Any?) {
        body(args)
    }
}

open class UTSError(message: String? = null) : Exception(message)

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonNotNull
