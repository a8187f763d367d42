/*
 * Shows one line of opening-hours text for a store list entry, below a grid_8 spacer. It draws
 * nothing at all, spacer included, when period is null. When isCurrentlyClosed is true, the text
 * switches to an opening time: from nextPeriod, with a two-letter weekday, if this period is
 * already over, and otherwise from the period itself.
 */
package de.taltenex.features.storefinder.presentation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import de.taltenex.R
import de.taltenex.features.storefinder.domain.data.model.Period
import de.taltenex.presentation.theme.storeListEntrySmall

@Suppress("LongMethod")
@Composable
fun StoreListEntryPeriod(
    period: Period?,
    nextPeriod: Period?,
    isCurrentlyClosed: Boolean
) {
    if (period == null) return
    val smallPadding = dimensionResource(id = R.dimen.grid_8)
    Spacer(modifier = Modifier.height(smallPadding))
    // The closing-time text is the default and stays when the store is not currently closed.
    var timeStampText = stringResource(R.string.store_finder_list_closing, period.closeTime.orEmpty())
    if (isCurrentlyClosed) {
        if (period.isAlreadyClosed) {
            // Abbreviate the next opening day to its first two letters
            val weekDayStr =
                nextPeriod?.weekDay?.let { nameOfWeekDay ->
                    stringResource(nameOfWeekDay)
                        .substring(0, 2)
                }.orEmpty()
            // A null nextPeriod gives an empty weekday and an empty time, so the opening text is
            // still formatted, just with blank fields.
            val openTime = nextPeriod?.openTime.orEmpty()
            timeStampText = stringResource(R.string.store_finder_list_opening_other_day, weekDayStr, openTime)
        } else {
            // The store is currently closed but this period is not yet over, so this period's own
            // open time is shown, with no weekday.
            timeStampText = stringResource(R.string.store_finder_list_opening, period.openTime.orEmpty())
        }
    }
    Text(text = timeStampText, style = storeListEntrySmall)
}
