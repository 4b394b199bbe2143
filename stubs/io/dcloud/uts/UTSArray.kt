// Stand-in for the uni-app runtime's UTSArray (a JS array in UTS): an ArrayList with the JS
// members the plug-ins call, the runtime's for-of iterator helper and JS String.split.
package io.dcloud.uts

import java.util.regex.Pattern

open class UTSArray<T>() : ArrayList<T>() {
    constructor(vararg items: T) : this() {
        addAll(items)
    }

    val length: Int
        get() = size

    fun push(vararg items: T): Number {
        addAll(items)
        return size
    }

    operator fun get(index: Number): T = get(index.toInt())

    fun includes(item: T): Boolean = any {
        it == item || (it is Number && item is Number && it.toDouble() == item.toDouble())
    }
}

fun <T> resolveUTSValueIterator(array: UTSArray<T>): Iterable<T> = array

fun String.split(separator: String): UTSArray<String> = UTSArray(*Pattern.compile(Pattern.quote(separator)).split(this, -1))
