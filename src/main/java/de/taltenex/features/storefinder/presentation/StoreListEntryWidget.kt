/*
 * Renders one store as a tappable row in the store finder list: the address with a grey right
 * arrow on top, then the opening period and teasers, and optionally the store's distance at the
 * end of the lower row. The caller passes in the current and next periods already computed, and
 * the widget derives only the closed state itself, through PeriodSpecification. Both previews
 * build a StoreDetail by parsing a JSON string with Gson, converting the DTO and reading the
 * periods from a StoreViewModel; they differ only in showDistances.
 */
package de.taltenex.features.storefinder.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.google.gson.Gson

import de.taltenex.R
import de.taltenex.domain.general.specification.PeriodSpecification
import de.taltenex.features.storefinder.data.remote.dto.StoreDetailDto
import de.taltenex.features.storefinder.domain.data.converter.StoreDetailConverter
import de.taltenex.features.storefinder.domain.data.model.Period
import de.taltenex.features.storefinder.domain.data.model.StoreDetail
import de.taltenex.model.utils.Utils
import de.taltenex.presentation.theme.taltenexMidGrey
import de.taltenex.presentation.theme.storeListEntrySmall

import unnamed.getStoreDetailJsonString

@Composable
fun StoreListEntryWidget(store: StoreDetail, currentPeriod: Period?, nextDay: Period?, showDistances: Boolean = false, onClick: (StoreDetail) -> Unit) {
    // Remembered so the same interaction source, and with it the ripple state, survives
    // recomposition instead of being recreated on every redraw.
    val interactionSource = remember { MutableInteractionSource() }
    
    // Padding is applied before clickable, so the 16 by 24 dp margin lies outside the tap and
    // ripple area; swapping the modifier order would make the margin clickable.
    Column(
            modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 24.dp)
                    .fillMaxWidth()
                    .clickable(interactionSource = interactionSource, indication = ripple(bounded = true)) {
                        // Hands back the same store instance the row was built from, leaving any
                        // reaction to the caller.
                        onClick(store)
                    },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
        ) {
            // filterNotNull drops null entries from the address lines, while a null list stays
            // null through the safe call.
            StoreListEntryAddressWidget(streetAddress = store.addressLines?.filterNotNull(), zip = store.postalCode, city = store.locality)
            Image(painter = painterResource(R.drawable.ic_arrow_right_24), contentDescription = "", colorFilter = ColorFilter.tint(taltenexMidGrey))
        }
        Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
        ) {
            // The weight lets this column take all the width the distance column leaves, which
            // keeps the distance pushed to the end of the row.
            Column(
                    modifier = Modifier.weight(1.0f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
            ) {
                // The closed flag is computed from the store itself, independently of the two
                // periods passed in.
                StoreListEntryPeriod(period = currentPeriod, nextPeriod = nextDay, isCurrentlyClosed = PeriodSpecification.isCurrentlyClosed(store))
                StoreListEntryTeasersWidget(list = store.customFeedData?.teasers)
            }

            // When false, no distance column is emitted and the weighted column fills the whole
            // row.
            if (showDistances) {
                // Maximum intrinsic height together with bottom arrangement keeps the distance
                // text aligned to the bottom of the row.
                Column(
                        modifier = Modifier.height(IntrinsicSize.Max),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.Start
                ) {
                    // A store without distancekm leaves this column empty rather than showing a
                    // placeholder.
                    store.distancekm?.let {
                        Text(text = Utils.formatDistance(it, LocalContext.current), style = storeListEntrySmall, textAlign = TextAlign.End)
                    }
                }
            }
        }
    }
}

@Composable
@Preview(name = "StoreListEntryWidgetPreview", group = "FilialFinder", showBackground = true)
fun StoreListEntryWidgetPreview() {
    val storeDetailDto: StoreDetailDto = Gson().fromJson(getStoreDetailJsonString(), StoreDetailDto::class.java)
    val detail = StoreDetailConverter().convert(storeDetailDto)

    // The view model is built directly from the converted detail only to obtain the periods for
    // the preview.
    val storeViewModel = StoreViewModel(detail)
    val currentPeriod = storeViewModel.currentPeriod
    val nextDay = storeViewModel.nextDay

    // showDistances keeps its default of false, and the empty trailing lambda ignores taps.
    StoreListEntryWidget(detail, currentPeriod, nextDay) {}
}

@Composable
@Preview(name = "StoreListEntryWidgetPreview", group = "FilialFinder", showBackground = true)
fun StoreListEntryWidgetWithDistancePreview() {
    val storeDetailDto: StoreDetailDto = Gson().fromJson(getStoreDetailJsonString(), StoreDetailDto::class.java)
    val detail = StoreDetailConverter().convert(storeDetailDto)

    val storeViewModel = StoreViewModel(detail)
    val currentPeriod = storeViewModel.currentPeriod
    val nextDay = storeViewModel.nextDay

    // The positional true is showDistances, so this preview also shows the distance column.
    StoreListEntryWidget(detail, currentPeriod, nextDay, true) {}
}
