package de.taltenex.features.storefinder.presentation

import androidx.lifecycle.ViewModel
import de.taltenex.features.storefinder.domain.data.model.Period
import de.taltenex.features.storefinder.domain.data.model.StoreDetail

class StoreViewModel(
    val store: StoreDetail
) : ViewModel() {
    val storeCode = store.storeCode
    val storeDetail = store
    var currentPeriod: Period? = null
    var nextDay: Period? = null

    init {
            // Stays -1 when there are no periods or none is today; nextDay then stays null.
            val todayIndex = store.regularHours?.periods?.indexOfFirst { period ->
                period?.isToday == true
            } ?: -1
            currentPeriod = store.regularHours?.periods?.lastOrNull { period ->
                period?.isToday == true
            }
            findNextDayFor(todayIndex)
    }

    // Picks the period after today, skipping it once if that day is closed
    private fun findNextDayFor(index: Int) {
        if (index < 0) {
            return
        }

        // Example: with today at index 5 of 7 periods, nextDay is index 6. If that day is closed,
        // index 7 is out of range, so nextDay becomes null.
        nextDay = store.regularHours?.periods?.let { periods ->
                periods.getOrNull(index + 1)
            }
        if (nextDay?.isGeneralClosed == true) {
                nextDay = store.regularHours?.periods?.let { periods ->
                    periods.getOrNull(index + 2)
            }
        }
    }
}
