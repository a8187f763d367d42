/*
 * Renders a collapsible opening-hours section for one store. PeriodAccordion reads
 * storeDetail.regularHours.periods once to find today's entry and the next entry that is not
 * closed all day. It picks the icon, headline style and texts depending on
 * PeriodSpecification.isCurrentlyClosed, and passes them to PeriodAccordionHeadline as the
 * accordion header. The body lists every non-null period as a row. A click on the accordion
 * reports a tracking event only when a trackingHelper is supplied.
 */
package de.taltenex.features.storefinder.presentation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import de.taltenex.R
import de.taltenex.domain.general.specification.PeriodSpecification
import de.taltenex.features.storefinder.domain.data.model.Period
import de.taltenex.features.storefinder.domain.data.model.StoreDetail
import de.taltenex.model.tracking.TrackingHelper
import de.taltenex.presentation.general.AccordionWidget
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.periodAccordionHeadline
import de.taltenex.presentation.theme.periodClosedAccordionHeadline
import de.taltenex.presentation.theme.periodContent
import de.taltenex.presentation.theme.periodContentCurrent
import de.taltenex.presentation.theme.periodOpenAccordionHeadline

@Composable
fun PeriodAccordion(
    storeDetail: StoreDetail,
    trackingHelper: TrackingHelper? = null
) {
    // Both dimensions are resolved once here and reused by the widget padding and by every row in
    // the content.
    val grid16 = dimensionResource(id = R.dimen.grid_16)
    val grid8 = dimensionResource(id = R.dimen.grid_8)

    // Uses the last period flagged isToday, or null when there is none or regularHours or periods
    // is missing; the open-state time text is built from its closeTime.
    val today: Period? = storeDetail.regularHours?.periods?.findLast { it?.isToday == true }
    // AccordionWidget receives the header and content lambdas plus the click callback; the header
    // and the body read the same periods list.
    AccordionWidget(
        modifier = Modifier
            .padding(top = grid8)
            .background(taltenexWhite),
        onClick = remember(trackingHelper) {
            {
                // The lambda is remembered with trackingHelper as its key, so it is only recreated
                // when the helper changes; with a null helper the click does nothing.
                trackingHelper?.trackClickOnStoreFinderDetailPage("Oeffnungszeiten")
            }
        },
        header = {
            var headlineTextForegroundStyle: TextStyle = periodOpenAccordionHeadline
            var clockIcon: Int
            var headline = stringResource(id = R.string.store_finder_detail_open_status)
            var time = stringResource(
                id = R.string.store_finder_detail_open_time, today?.closeTime ?: ""
            )
            val index = storeDetail.regularHours?.periods
                ?.find { it?.isToday == true }
                ?.let { storeDetail.regularHours?.periods?.indexOf(it) }

            val nextPeriod: Period? = index?.let { i ->
                // First entry after today's in list order that is not closed the whole day,
                // wrapping around to the start of the list.
                storeDetail.regularHours?.periods?.let { list ->
                    (1..list.size).map { list[(i + it) % list.size] }
                        .firstOrNull { it != null && !it.isGeneralClosed }
                }
            }

            if (PeriodSpecification.isCurrentlyClosed(storeDetail)) {
                // The closed branch overwrites the open defaults declared above, that is, the
                // style, headline and time.
                clockIcon = R.drawable.ic_objects_clock_closed
                headlineTextForegroundStyle = periodClosedAccordionHeadline
                headline = stringResource(id = R.string.store_finder_detail_closed_status)
                // If today's period has already closed, the text shows the next open day and its
                // opening time. For example, with seven periods and today at index 5, the
                // candidates are indices 6, 0, 1 and onward, ending with 5 itself. The first one
                // not closed all day supplies the first two characters of its weekday string and
                // its openTime.
                time =
                    if (today?.isAlreadyClosed == true) stringResource(
                        id = R.string.store_finder_detail_closed_time_other_day,
                        nextPeriod?.weekDay?.let { stringResource(id = it).substring(0, 2) } ?: "",
                        nextPeriod?.openTime ?: ""
                    )
                    else today?.let {
                        // If the store is closed but today's period has not ended yet, this shows
                        // today's opening time. The text is empty when there is no today period,
                        // and openTime falls back to an empty string.
                        stringResource(id = R.string.store_finder_detail_closed_time, it.openTime ?: "")
                    } ?: ""
            } else {
                // When open, the headline, open style and closing-time text keep their defaults;
                // only the icon is set here.
                clockIcon = R.drawable.ic_objects_clock_open
            }

            PeriodAccordionHeadline(clockIcon, headline, time, headlineTextForegroundStyle)
        },
        content = {
            val storeClosedWholeDay =
                stringResource(id = R.string.storefinder_details_store_closed_whole_day)
            storeDetail.regularHours?.periods?.forEach { period: Period? ->
                if (period == null) return@forEach
                // Each row splits its width 2:3:1 among the weekday, the hours and a trailing
                // spacer; null periods were already skipped above.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = grid16, end = grid16, bottom = grid8),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // weekDay holds a string resource id; today's row uses the highlighted style
                    // in both of its texts.
                    Text(
                        text = period.weekDay?.let { stringResource(id = it) } ?: "",
                        style = if (period.isToday) periodContentCurrent else periodContent,
                        modifier = Modifier.weight(2f)
                    )
                    // Periods closed all day show the shared localized text instead of the open
                    // and close times.
                    Text(
                        text = if (period.isGeneralClosed) storeClosedWholeDay
                        else "${period.openTime} - ${period.closeTime}",
                        style = if (period.isToday) periodContentCurrent else periodContent,
                        modifier = Modifier.weight(3f)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        },
    )
}

/**
 * Lays out the header as icon, status text in the caller's style, then the time text in the fixed
 * periodAccordionHeadline style.
 */
@Composable
fun PeriodAccordionHeadline(
    @DrawableRes iconRes: Int,
    firstText: String,
    secondText: String,
    firstTextStyle: TextStyle
) {
    val padding = dimensionResource(R.dimen.grid_4)
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon has a null contentDescription, so accessibility services treat it as
        // decorative; the status is conveyed by the text.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
        )
        // The same grid_4 gap separates the icon from the status and the status from the time.
        Spacer(Modifier.width(padding))
        Text(text = firstText, style = firstTextStyle)
        Spacer(Modifier.width(padding))
        Text(text = secondText, style = periodAccordionHeadline)
    }
}
