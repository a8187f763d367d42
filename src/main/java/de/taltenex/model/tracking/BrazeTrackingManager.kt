/*
 * Turns batches of tracking DTOs into Braze custom events, but only when marketing consent is
 * given. Gson parses each DTO's properties string into a map. String values that hold JSON
 * objects, arrays or decimals are converted to those types. The result is copied into
 * BrazeProperties, with whole numbers narrowed to Int or Long. All three public track methods feed
 * the same path through logCustomEvents and the shared BrazeManager.
 */
package de.taltenex.model.tracking

import com.braze.models.outgoing.BrazeProperties
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import de.taltenex.common.toJsonArray
import de.taltenex.common.toJsonObject
import de.taltenex.features.tracking.data.remote.dto.BrazeTrackingDto
import javax.inject.Inject
import kotlin.math.floor
import timber.log.Timber

class BrazeTrackingManager @Inject constructor(
    private val brazeManager: BrazeManager,
    private val consentHandler: TrackingConsentHandler,
    private val gson: Gson,
) {

    /**
     * Adds a property to [BrazeProperties] with the correct JSON type.
     * Gson deserializes numbers as Double — this converts whole numbers
     * back to Int, or to Long when they lie outside the Int range.
     */
    private fun BrazeProperties.addPropertyValue(key: String, value: Any?) {
        when (value) {
            is Boolean -> addProperty(key, value)
            is Double -> {
                // The floor check alone would accept infinities, since floor(Infinity) is
                // Infinity, while NaN fails the equality. Examples: 3.0 becomes Int 3, 3e10
                // becomes Long 30000000000, and 3.5 and 1e20 stay Double.
                if (value == floor(value) && !value.isInfinite()) {
                    if (value >= Int.MIN_VALUE && value <= Int.MAX_VALUE) {
                        addProperty(key, value.toInt())
                    } else if (value >= Long.MIN_VALUE.toDouble() && value < Long.MAX_VALUE.toDouble()) {
                        addProperty(key, value.toLong())
                    } else {
                        addProperty(key, value)
                    }
                } else {
                    addProperty(key, value)
                }
            }

            is Map<*, *> -> addProperty(key, value.toJsonObject())
            is List<*> -> addProperty(key, value.toJsonArray())
            else -> {
                // Strings and any other type, such as Int or Long values, are sent as their text.
                addProperty(key, value.toString())
            }
        }
    }

    private fun logCustomEvents(brazeEvents: List<BrazeTrackingDto>) {
        // Consent is checked once per batch; when it is denied, the whole list is dropped.
        if (!consentHandler.isMarketingConsentAllowed()) {
            Timber.d("BrazeTracking: skipped — marketing consent not allowed")
            return
        }
        val mapType = object : TypeToken<Map<String, Any>>() {}.type
        brazeManager.executeIfReady { braze ->
            brazeEvents.forEach { dto ->
                try {
                    // A syntax error drops only this event; any other exception escapes the loop
                    // into executeIfReady, which logs it and skips the rest of the batch.
                    val map: Map<String, Any> = gson.fromJson(dto.properties, mapType)
                    val normalizedMap = normalizePropertyValues(map)
                    val brazeProperties = BrazeProperties()
                    normalizedMap.forEach { (key, value) ->
                        brazeProperties.addPropertyValue(key, value)
                    }
                    Timber.d("BrazeTracking: logging event '${dto.name}'")
                    braze.logCustomEvent(dto.name, brazeProperties)
                } catch (e: JsonSyntaxException) {
                    Timber.e(e, "Failed to parse braze properties for event: ${dto.name}")
                }
            }
        }
    }

    /**
     * Recursively converts string-encoded values in [map] to their proper JSON types
     * so they are sent as JSON objects / arrays / numbers.
     */
    private fun normalizePropertyValues(map: Map<String, Any>): Map<String, Any> {
        return map.mapValues { (key, value) -> normalizeValue(key, value) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun normalizeStringValue(key: String, value: String): Any {
        // Detection uses the trimmed text, but a value left unconverted is returned untrimmed.
        val trimmed = value.trim()

        // Check if it's a JSON object
        if (trimmed.startsWith("{") && trimmed.endsWith("}")) {
            // Example: the string {"a":"1.5"} becomes a map with a = 1.5 as a Double; a parse
            // failure falls through to the array and decimal checks.
            try {
                val mapType = object : TypeToken<Map<String, Any>>() {}.type
                val map: Map<String, Any> = gson.fromJson(trimmed, mapType)
                return normalizePropertyValues(map)
            } catch (e: Exception) {
                // Not a valid JSON object, continue
            }
        }

        // Check if it's a JSON array
        if (trimmed.startsWith("[") && trimmed.endsWith("]")) {
            try {
                val listType = object : TypeToken<List<Any>>() {}.type
                val list: List<Any> = gson.fromJson(trimmed, listType)
                // Nested maps and strings are normalized again, while nested lists and other items
                // are kept as parsed.
                return list.map { item ->
                    when (item) {
                        is Map<*, *> -> normalizePropertyValues(item as Map<String, Any>)
                        is String -> normalizeStringValue(key, item)
                        else -> item
                    }
                }
            } catch (e: Exception) {
                // Not a valid JSON array, continue
            }
        }

        // Only convert decimals - parse float/double values
        if (trimmed.contains('.')) {
            // Only text with a dot becomes a number. "12" stays a String, while "12.0" becomes
            // Double 12.0, which addPropertyValue later turns into Int 12. "1.2.3" fails to parse
            // and stays a String.
            trimmed.toDoubleOrNull()?.let {
                return it
            }
        }

        return value
    }

    /**
     * Unlike normalizePropertyValues, this also descends into maps and lists already parsed by
     * Gson; null list items are dropped by mapNotNull.
     */
    private fun normalizeValue(key: String, value: Any): Any {
        return when (value) {
            is String -> normalizeStringValue(key, value)
            is Map<*, *> -> {
                @Suppress("UNCHECKED_CAST")
                (value as Map<String, Any>).mapValues { (k, v) ->
                    normalizeValue(k, v)
                }
            }

            is List<*> -> value.mapNotNull { item ->
                when (item) {
                    is String -> normalizeStringValue(key, item)
                    is Map<*, *> -> {
                        @Suppress("UNCHECKED_CAST")
                        (item as Map<String, Any>).mapValues { (k, v) -> normalizeValue(k, v) }
                    }

                    else -> item
                }
            }

            else -> value
        }
    }

    /**
     * trackClickEvent, trackPageView and trackProductViewed all run the same logging and differ
     * only in name.
     */
    fun trackClickEvent(brazeEvents: List<BrazeTrackingDto>) {
        logCustomEvents(brazeEvents)
    }

    fun trackPageView(brazeEvents: List<BrazeTrackingDto>) {
        logCustomEvents(brazeEvents)
    }

    fun trackProductViewed(brazeEvents: List<BrazeTrackingDto>) {
        logCustomEvents(brazeEvents)
    }
}
