/*
 * Derives, from one store's regular hours, the period marked as today and the next upcoming day
 * that is not closed all day.
 */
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
            val todayIndex = store.regularHours?.periods?.indexOfFirst { period ->
                period?.isToday == true
            } ?: -1
            currentPeriod = store.regularHours?.periods?.lastOrNull { period ->
                period?.isToday == true
            }
            findNextDayFor(todayIndex)
    }

    // Picks the first period after today that is not closed the whole day, wrapping around
    private fun findNextDayFor(index: Int) {
        // With no period marked today, nextDay stays null.
        if (index < 0) {
            return
        }

        // Offsets 1..size wrap around, ending on today; with 7 periods and today at 5 it checks 6,
        // 0, 1, 2, 3, 4, 5.
        nextDay = store.regularHours?.periods?.let { periods ->
            (1..periods.size).map { periods[(index + it) % periods.size] }
                .firstOrNull { it != null && !it.isGeneralClosed }
        }
    }
}
