/*
 * Collects a string map, a page type and an event type through chained setters, then build() picks
 * a TCEvent class from the type. Types that map to null fall back to a TCSelectContentEvent filled
 * from TrackingManager.currentViewTrackingData. Afterwards, page_category_path and page_type from
 * the map are applied to whichever event was built. map and type must be set before build(), while
 * pageType is read only for "View".
 */
package de.taltenex.features.tracking.data.builder

import com.zentatix.lib.serverside.events.TCCustomEvent
import com.zentatix.lib.serverside.events.TCLoginEvent
import com.zentatix.lib.serverside.events.TCPageViewEvent
import com.zentatix.lib.serverside.events.TCSearchEvent
import com.zentatix.lib.serverside.events.TCSelectContentEvent
import com.zentatix.lib.serverside.events.base.TCEvent
import de.taltenex.model.tracking.TrackingManager

internal
open class TcEventBuilder {

    protected lateinit var map: HashMap<String, String>
    protected lateinit var pageType: String
    protected lateinit var type: String

    fun setMap(map: HashMap<String, String>): TcEventBuilder {

        // This changes the caller's own map, so after the call it also holds currency EUR,
        // replacing any currency it had.
        map["currency"] = "EUR"

        this.map = map
        return this
    }

    fun setPageType(pageType: String): TcEventBuilder {
        this.pageType = pageType
        return this
    }

    fun setType(type: String): TcEventBuilder {
        this.type = type
        return this
    }


    open fun build(): TCEvent {

        // Matching is exact and case-sensitive, so "view" falls to else and becomes a custom event
        // named by env_type, or by an empty string when that key is missing.
        var event: TCEvent? = when (type) {
            "View" -> TCPageViewEvent(pageType)
            "jahreskarte" -> null
            "Teaserklick" -> null
            "Elementklick" -> null
            "login" -> {
                TCLoginEvent().apply {
                    pageType = map["page_type"]
                }
            }
            "check_it" -> null
            "search" -> {
                val searchTerm = map["searchTerm"]
                if (searchTerm != null) {
                    TCSearchEvent(searchTerm).apply {
                        addAdditionalProperty("search_results_number", map["searchResultCount"])
                    }
                } else {
                    // A search without searchTerm is sent as the same custom event as the else
                    // branch.
                    TCCustomEvent(map["env_type"] ?: "")
                }
            }
            else -> TCCustomEvent(map["env_type"] ?: "")
        }

        if (event == null)
            event = TCSelectContentEvent().apply {
                // Copy page values from the current view tracking data
                listOf(
                    "page_name",
                    "page_cat_id",
                    "page_category_path",
                    "econda_page_cat_id",
                    "page_cat1"
                ).forEach {
                    if (TrackingManager.currentViewTrackingData[it] != null) {
                        addAdditionalProperty(it, TrackingManager.currentViewTrackingData[it].toString())
                    }
                }

                contentType = type

                // Copy page values from the current view tracking data
                listOf(
                    "page_name",
                    "page_cat_id",
                    "page_category_path",
                    "econda_page_cat_id",
                    "page_cat1"
                ).forEach {
                    if (TrackingManager.currentViewTrackingData[it] != null) {
                        addAdditionalProperty(it, TrackingManager.currentViewTrackingData[it].toString())
                    }
                }

                // putAll copies every entry, including the five keys above, so for those keys the
                // stored value is the entry's own value instead of its toString() form.
                additionalProperties.putAll(TrackingManager.currentViewTrackingData)

            }

        // This runs after the switch, so it applies to every event type built above.
        map["page_category_path"]?.let {
            event.addAdditionalProperty("page_category_path", it)
        }

        // A page_type in the map overrides the pageType given to a page view event.
        map["page_type"]?.let {
            event.pageType = it
        }


        return event
    }

}
