/*
 * Renders the store list body from a Resource state. An error becomes a no-content or
 * no-connection page with retry and one tracking event. Success becomes a row and divider per
 * store, and any other state shows a centered loader. Row opening hours come from a StoreViewModel
 * built per store.
 */
package de.taltenex.features.storefinder.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import de.taltenex.common.Resource
import de.taltenex.features.errorcase.presentation.NoConnectionErrorCase
import de.taltenex.features.errorcase.presentation.StoreErrorCase
import de.taltenex.features.storefinder.domain.data.model.StoreDetail
import de.taltenex.features.storefinder.domain.use_case.StoresViewModel
import de.taltenex.features.tracking.common.StoreFinderViewTracking
import de.taltenex.model.tracking.TrackingHelper
import de.taltenex.model.utils.Utils
import de.taltenex.presentation.components.Loader
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexYellow

@Composable
fun StoreListWidget(
    viewModel: StoresViewModel,
    showDistances: Boolean = false,
    query: String? = null,
    trackingHelper: TrackingHelper? = null,
    onStoreEntryClick: (entry: StoreDetail) -> Unit,
    state: Resource<List<StoreDetail>>,
    onViewTracking: (trackingEvent: StoreFinderViewTracking) -> Unit,
    onRetry: () -> Unit = {}
) {
    when (state) {
        is Resource.Error -> {
            val context = LocalContext.current
            // An error while the device reports a connection is treated as a content error;
            // without a connection the offline page is shown instead, and both retry through
            // onRetry.
            if (Utils.checkConnection(context)) {
                // Tracking runs in an effect keyed on the state, so it fires once per error state.
                LaunchedEffect(state) {
                    onViewTracking.invoke(StoreFinderViewTracking.ErrorpageKeinContent)
                }
                StoreErrorCase(onButtonClicked = onRetry)
            } else {
                // Keyed the same way as the branch above, so switching to a new error state tracks
                // again.
                LaunchedEffect(state) {
                    onViewTracking.invoke(StoreFinderViewTracking.ErrorpageKeinInternet)
                }
                NoConnectionErrorCase(color = taltenexYellow, onReload = onRetry)
            }
        }
        is Resource.Success -> {
            // A null data list draws nothing, same as an empty one.
            state.data?.forEach { entry ->
                val storeViewModel = StoreViewModel(store = entry)
                StoreListEntryWidget(
                    store = entry,
                    showDistances = showDistances,
                    onClick = onStoreEntryClick,
                    currentPeriod = storeViewModel.currentPeriod,
                    nextDay = storeViewModel.nextDay
                )
                // A divider follows every row, including the last, inset 16dp on both sides.
                Divider(
                    color = taltenexGrey,
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = 0.dp,
                            bottom = 0.dp
                        )
                )
            }
        }
        else -> {
            // Any Resource that is neither Error nor Success falls here.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxWidth()
            ) {
                Loader()
            }
        }
    }
}
