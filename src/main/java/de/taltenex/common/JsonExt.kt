package de.taltenex.common

import kotlin.math.floor
import org.json.JSONArray
import org.json.JSONObject

fun List<*>.toJsonArray(): JSONArray {
    val jsonArray = JSONArray()
    for (item in this) {
        when (item) {
            is Map<*, *> -> jsonArray.put(item.toJsonObject())
            is List<*> -> jsonArray.put(item.toJsonArray())
            is Double -> {
                // Whole doubles are written as Int, so 3.0 becomes 3. toInt saturates, so 1e10
                // becomes 2147483647.
                if (item == floor(item) && !item.isInfinite()) {
                    jsonArray.put(item.toInt())
                } else {
                    jsonArray.put(item)
                }
            }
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

    this.forEach { (key, value) ->
        if (key !is String || value == null) return@forEach

        when (value) {
            is Map<*, *> -> json.put(key, value.toJsonObject())
            is List<*> -> json.put(key, value.toJsonArray())
            is Double -> {
                if (value == floor(value) && !value.isInfinite()) {
                    // it's integer
                    json.put(key, value.toInt())
                } else {
                    json.put(key, value)
                }
            }
            is Boolean -> json.put(key, value)
            else -> json.put(key, value.toString())
        }
    }
    return json
}
