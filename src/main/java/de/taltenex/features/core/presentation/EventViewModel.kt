/*
 * Holds the latest UI event in LiveData and keeps the list state options for the current key.
 * Observers read currentEvent and call reset once they have handled it.
 */
package de.taltenex.features.core.presentation

import android.any.TAG
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.taltenex.features.core.domain.data.model.LazyListStateOptions
import timber.log.Timber

class EventViewModel : ViewModel() {
    /**
     * LiveData replays its last value to each new observer, so reset() clears it to null to keep
     * an event from being handled twice.
     */
    val currentEvent = MutableLiveData<Event?>(null)

    var lazyListStateOptions = LazyListStateOptions("")
        private set

    /**
     * Starts as "", matching the key of the initial options.
     */
    private var lastKey = ""

    fun onEvent(event: Event) {
        currentEvent.value = event
    }

    fun reset() {
        currentEvent.value = null
    }

    fun updateLazyListStateOptions(lazyListStateOptions: LazyListStateOptions) {
        // Same key as last time: keep the options with the second constructor field set to false.
        // New key: fresh defaults. For example, keys "A" then "A" copy, then "B" resets and stores
        // "B".
        if (lazyListStateOptions.key == lastKey) {
            Timber.tag(TAG).d("lazyListStateOptions refresh")
            this.lazyListStateOptions = lazyListStateOptions.copy(
                key = lazyListStateOptions.key,
                false,
            )
        } else {
            Timber.tag(TAG).d("lazyListStateOptions reset")
            this.lazyListStateOptions = LazyListStateOptions(
                key = lazyListStateOptions.key,
            )
            lastKey = lazyListStateOptions.key
        }
        Timber.tag(TAG).d("lazyListStateOptions = ${this.lazyListStateOptions}")
    }
}
