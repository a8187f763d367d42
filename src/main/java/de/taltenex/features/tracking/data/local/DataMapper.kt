/*
 * Parses a JSON object string into a string-keyed map, giving an empty map for null or malformed
 * input.
 */
package de.taltenex.features.tracking.data.local

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object DataMapper {
    fun jsonStringToMap(serializedTrackingData : String?) : HashMap<String,Any> {
        return try {
            // The empty-map fallback also covers Gson returning null.
            serializedTrackingData?.let {
                Gson().fromJson<HashMap<String,Any>>(it, object : TypeToken<HashMap<String,Any>>() {}.type)
            } ?: HashMap()
        } catch (e: Exception) {
            HashMap()
        }
    }
}
