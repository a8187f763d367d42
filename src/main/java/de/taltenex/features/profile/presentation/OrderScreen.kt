/*
 * Renders the order screen as a Scaffold whose top bar reports its measured height through
 * onHeightChanged and sends Event.NavigateBack on navigation clicks. The body is picked from
 * OrderState.content: nothing, a web view loading state.url, an empty-result message, or an error
 * view whose reload emits Event.Reload. The screen keeps no state of its own, so changes come only
 * from the caller passing a new OrderState, and user actions go back only through onEvent.
 */
package de.taltenex.features.profile.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize

import de.taltenex.R
import de.taltenex.features.core.presentation.CenteredLoaderWidget
import de.taltenex.features.core.presentation.TaltenexWebViewCallbacks
import de.taltenex.features.core.presentation.TaltenexWebViewWidget
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.errorcase.presentation.HalfScreenErrorCase
import de.taltenex.features.errorcase.presentation.NoConnectionErrorCase
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.listener.WebListener
import de.taltenex.presentation.components.TaltenexTopAppBar
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor

/**
 * The caller owns OrderState and reacts to each emitted Event; onHeightChanged defaults to a no-op
 * when nobody needs the height.
 */
@Composable
fun OrderScreen(
    state: OrderState,
    webListener: WebListener,
    trackingManager: TrackingManager,
    onEvent: (Event) -> Unit,
    webViewCallbacks: TaltenexWebViewCallbacks,
    onHeightChanged: (Int) -> Unit = {}
) {
    // Remembering the callbacks keyed on onHeightChanged and onEvent keeps the same lambda
    // instances across recompositions until those parameters change.
    Scaffold(
        topBar = {
            // Reports the measured height of the top bar to the caller
            val onTopBarSizeChanged = remember(onHeightChanged) {
                { size: IntSize -> onHeightChanged(size.height) }
            }

            val titleString = stringResource(id = R.string.profile_card_order_headline)
            val onBackClick = remember(onEvent) { { onEvent(Event.NavigateBack) } }

            TaltenexTopAppBar(
                modifier = Modifier.onSizeChanged(onTopBarSizeChanged),
                title = titleString,
                containerColor = taltenexYellow,
                contentColor = taltenexYellowForeColor,
                onNavigationClick = onBackClick
            )
        },
        containerColor = taltenexWhite
    ) { paddings ->
        CenteredLoaderWidget(loading = state.isLoading) {
            // Scaffold paddings are applied before the background, so the white fill starts below
            // the top bar and content never lies under it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddings)
                    .background(taltenexWhite)
            ) {
                // Only state.content picks the branch here; isLoading is passed separately to the
                // surrounding loader widget.
                when (state.content) {
                    // Loading draws nothing inside the Box, and it is also the default content of
                    // a new OrderState.
                    OrderContent.Loading -> Unit
                    OrderContent.WebView -> {
                        // state.url is passed unchanged, so it may still be null when content is
                        // WebView.
                        TaltenexWebViewWidget(
                            url = state.url,
                            webListener = webListener,
                            trackingManager = trackingManager,
                            modifier = Modifier.fillMaxSize(),
                            callbacks = webViewCallbacks
                        )
                    }
                    OrderContent.Empty -> {
                        HalfScreenErrorCase(
                            modifier = Modifier.fillMaxSize(),
                            errorMessage = stringResource(id = R.string.profile_orderhistory_no_result_copy),
                            imageRes = R.drawable.es_keine_produkte,
                            headline = stringResource(id = R.string.profile_orderhistory_no_result_headline),
                            headlineColor = taltenexYellow
                        )
                    }
                    OrderContent.Error -> {
                        val context = LocalContext.current
                        // The check runs each time this branch recomposes: a true result shows the
                        // general error copy, and false shows the offline copy.
                        val errorMessageRes = if (Utils.checkConnection(context)) {
                            R.string.profile_error_copy
                        } else {
                            R.string.profile_error_copy_offline
                        }

                        // Reload only emits Event.Reload; the view stays until the caller supplies
                        // a state with different content.
                        NoConnectionErrorCase(
                            modifier = Modifier.fillMaxSize(),
                            color = taltenexYellow,
                            messageRes = errorMessageRes,
                            onReload = remember(onEvent) { { onEvent(Event.Reload) } }
                        )
                    }
                }
            }
        }
    }
}
