/*
 * Converts untyped lists and maps into org.json arrays and objects. The two functions call each
 * other for nested values, so the whole tree is rebuilt recursively. Whole doubles become longs,
 * and unlisted types fall back to their toString() text.
 */
package de.taltenex.common

import kotlin.math.floor
import org.json.JSONArray
import org.json.JSONObject

fun List<*>.toJsonArray(): JSONArray {
    val jsonArray = JSONArray()
    for (item in this) {
        // Types not listed here, such as Float or Short, are stored as text, so 1.5f becomes the
        // JSON string "1.5".
        when (item) {
            is Map<*, *> -> jsonArray.put(item.toJsonObject())
            is List<*> -> jsonArray.put(item.toJsonArray())
            is Double -> {
                // Whole doubles are written as Long, so 3.0 becomes 3. Values outside the Long
                // range are kept as doubles.
                if (item == floor(item) && !item.isInfinite() && item >= Long.MIN_VALUE && item < Long.MAX_VALUE) {
                    jsonArray.put(item.toLong())
                } else {
                    jsonArray.put(item)
                }
            }
            is Int, is Long -> jsonArray.put(item)
            is Boolean -> jsonArray.put(item)
            is String -> jsonArray.put(item)
            null -> jsonArray.put(JSONObject.NULL)
            else -> jsonArray.put(item.toString())
        }
    }
    return jsonArray
}

fun Map<*, *>.toJsonObject(): JSONObject {
    val json = JSONObject()

    // Entries with a non-String key or a null value are dropped, while the list version keeps
    // nulls as JSONObject.NULL; {1: "a", "b": null} yields {}.
    this.forEach { (key, value) ->
        if (key !is String || value == null) return@forEach

        when (value) {
            is Map<*, *> -> json.put(key, value.toJsonObject())
            is List<*> -> json.put(key, value.toJsonArray())
            is Double -> {
                // This applies the same rule as the list version: 2.0 becomes 2L and 2.5 stays a
                // double, while NaN fails the floor check. The upper bound is strict because
                // Long.MAX_VALUE converts to 2^63 as a Double, one past the largest Long.
                if (value == floor(value) && !value.isInfinite() && value >= Long.MIN_VALUE && value < Long.MAX_VALUE) {
                    // it's integer
                    json.put(key, value.toLong())
                } else {
                    json.put(key, value)
                }
            }
            is Int, is Long -> json.put(key, value)
            is Boolean -> json.put(key, value)
            else -> json.put(key, value.toString())
        }
    }
    return json
}
