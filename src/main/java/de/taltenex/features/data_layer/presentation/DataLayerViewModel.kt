/*
 * Steps through recorded tracking events one at a time for display. Tracking data is filtered by
 * env_type, sorted newest first and converted to string maps. An index StateFlow selects one
 * event, and the init collector turns each index into a LayerEntry in currentEntry. Changing the
 * filter or clearing the data resets the index to 0 and rebuilds the entry directly.
 */
package de.taltenex.features.data_layer.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.model.tracking.TrackingManager
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

@HiltViewModel
@ExperimentalCoroutinesApi
class DataLayerViewModel @Inject constructor(
    val trackingManager: TrackingManager
): ViewModel() {

    /**
     * Null passes every event, the same as the title "Alle".
     */
    private var filterItem: FilterEntry? = null
    /**
     * Starts at the last index, the oldest event; with no data this is -1.
     */
    private val _indexState = MutableStateFlow<Int>(getFilteredTrackingData().size - 1)
    val indexState = _indexState.asStateFlow()
    private val _currentEntry = MutableStateFlow<LayerEntry>(LayerEntry())
    val currentEntry = _currentEntry.asStateFlow()

    private fun fetchEntryForIndex(index: Int): LayerEntry {
        val trackingData = getFilteredTrackingData()

        // Checked before indexing, so an empty list, even at index -1, yields this placeholder.
        if (trackingData.isEmpty()) return LayerEntry(title = "Keine Daten", subTitle = "vorhanden")

        val dataObject = trackingData[index]
        val eventTime = dataObject["eventTime"]
        // A missing eventTime falls back to 0, the epoch.
        val date = Date(eventTime?.toLong() ?: 0L)
        val formatTime = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.UK).format(date)
        val formatDate = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.GERMAN).format(date)
        val items = mutableListOf<LayerEntryItem>()
        val reservedKeys = listOf(
            "env_type",
            "env_work",
            "env_system",
            "env_template",
            "env_country",
            "env_device",
            "env_frontend",
            "env_host",
            "env_language",
            "page_cat1",
            "page_cat2",
            "page_cat3",
            "page_cat4",
            "page_category_path",
            "page_type",
            "page_name",
            "eventName",
            "event",
            "TCUser"
        )
        val formatedKeys = listOf(
            "event",
            "TCUser"
        )
        // Reserved keys come first, in this fixed order and only when present; event and TCUser
        // are pretty-printed as JSON and flagged as formatted.
        reservedKeys.forEach {
            val value = dataObject[it]
            if (value != null) items += LayerEntryItem(it, if (formatedKeys.contains(it)) formatValue(value) else value, formatedKeys.contains(it))
        }
        // All other keys, eventTime included, follow alphabetically.
        val restElements = dataObject.filterKeys { !reservedKeys.contains(it) }.toSortedMap(compareBy { it })
        restElements.forEach { items += LayerEntryItem(it.key, it.value) }
        val hasPrev = index > 0
        val hasNext = index + 1 <= (getFilteredTrackingData().size - 1)
        // LayerEntry takes these arguments by position, so hasNext receives hasPrev and
        // hasPrevious receives hasNext. Example: with 3 events at index 2, hasNext is true and
        // hasPrevious is false.
        return LayerEntry(formatTime, formatDate, hasPrev, hasNext, items)
    }

    /**
     * Re-serializes the parsed JSON with pretty printing, so nested values span indented lines.
     */
    private fun formatValue(value: String): String {
        val jsonObject = JsonParser.parseString(value)
        val gson = GsonBuilder().setPrettyPrinting().create()
        return gson.toJson(jsonObject)
    }

    private fun getFilteredTrackingData(): List<HashMap<String, String>> {
        val value = trackingManager.trackingData.value

        val filteredList = value?.filter {
            // No filter or "Alle" keeps everything; otherwise env_type must equal the filter title
            // exactly.
            if (filterItem == null || filterItem?.title == "Alle") return@filter true

            return@filter filterItem?.title == it["env_type"]
        }?.sortedByDescending {
            it["eventTime"].toString().toLong()
        }?.map {
            // Null values become empty strings.
            HashMap(it.mapValues { entry -> entry.value?.toString() ?: "" })
        } ?: return emptyList()

        return filteredList
    }

    private fun resetCurrentEntry() {
        _indexState.update { 0 }
        val initialEntry = fetchEntryForIndex(0)
        // Needed because the StateFlow emits nothing when the index is already 0, so the collector
        // would not rebuild the entry after a filter change or clear.
        _currentEntry.update {
            it.copy(
                title = initialEntry.title,
                subTitle = initialEntry.subTitle,
                items = initialEntry.items,
                hasNext = initialEntry.hasNext,
                hasPrevious = initialEntry.hasPrevious
            )
        }
    }

    init {
        // mapLatest drops a pending lookup when a newer index arrives; copy keeps showFilter,
        // which only toggleFilter changes.
        indexState.mapLatest { fetchEntryForIndex(it) }.onEach { entry ->
            _currentEntry.update {
                it.copy(
                    title = entry.title,
                    subTitle = entry.subTitle,
                    items = entry.items,
                    hasNext = entry.hasNext,
                    hasPrevious = entry.hasPrevious
                )
            }
        }.launchIn(viewModelScope)
    }

    fun clearDataLayer() {
        // With the data null the filtered list is empty, so the reset shows the placeholder.
        trackingManager.trackingData.value = null
        resetCurrentEntry()
    }

    fun getFilterItems(): List<FilterEntry> {
        // Matches the current filter's title, or Alle when none is set.
        val selectedTitle = filterItem?.title ?: "Alle"
        return listOf("Alle", "View", "Elementklick", "Teaserklick", "Add2Cart", "Add2Wishlist", "Checkout_Check", "jahreskarte", "check_it", "login", "search", "ad_click").map {
            FilterEntry(it, it == selectedTitle)
        }
    }

    fun onNextEntry() {
        // Moves toward index 0, the newest event, and stops there.
        _indexState.update { i -> if (i - 1 < 0) 0 else i - 1}
    }

    fun onPreviousEntry() {
        // Clamped to the last index; with no data the clamp gives -1.
        _indexState.update { i -> if (i + 1 <= (getFilteredTrackingData().size - 1)) i + 1 else (getFilteredTrackingData().size - 1) }
    }

    fun setFilter(filterEntry: FilterEntry) {
        filterItem = filterEntry
        resetCurrentEntry()
    }

    fun toggleFilter(visible: Boolean) {
        _currentEntry.update { it.copy(showFilter = visible) }
    }

}
