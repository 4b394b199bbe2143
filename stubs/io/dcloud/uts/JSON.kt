// Stand-in for the uni-app runtime's JSON: parses into UTSJSONObject/UTSArray and writes them
// back, through org.json.
package io.dcloud.uts

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

object JSON {
    fun parseObject(text: String): UTSJSONObject? = toUTS(JSONTokener(text).nextValue()) as? UTSJSONObject

    fun stringify(value: Any?): String? = toJSON(value)?.toString()

    private fun toUTS(value: Any?): Any? = when (value) {
        is JSONObject -> UTSJSONObject().also { obj -> value.keys().forEach { obj[it] = toUTS(value.get(it)) } }
        is JSONArray -> UTSArray<Any?>().also { arr -> (0 until value.length()).forEach { arr.add(toUTS(value.get(it))) } }
        JSONObject.NULL -> null
        else -> value
    }

    /**
     * Only lists are converted, so an object or a string prints by toString, not as the runtime's
     * JSON text.
     */
    private fun toJSON(value: Any?): Any? = when (value) {
        is List<*> -> JSONArray().also { arr -> value.forEach { arr.put(toJSON(it) ?: JSONObject.NULL) } }
        else -> value
    }
}
