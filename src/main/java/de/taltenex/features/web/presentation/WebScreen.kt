/*
 * Shows a web page screen inside a Scaffold, with a top bar holding the title, the navigation icon
 * and a divider, and a body picked from state.content. Taps on the navigation icon and on the
 * error reload are not handled here but sent to the caller as Event values through onEvent, so
 * every screen change has to come back in a new WebState. The body is wrapped in
 * CenteredLoaderWidget, which is driven by state.isLoading. The web view takes its listener,
 * tracking manager, config and callbacks from the WebScreenWebView bundle.
 */
package de.taltenex.features.web.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import de.taltenex.R
import de.taltenex.features.core.presentation.CenteredLoaderWidget
import de.taltenex.features.core.presentation.TaltenexWebViewWidget
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.errorcase.presentation.NoConnectionErrorCase
import de.taltenex.model.utils.Utils
import de.taltenex.presentation.components.TaltenexTopAppBar
import de.taltenex.presentation.components.NavigationIcon
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow

@Composable
fun WebScreen(
    state: WebState,
    title: String,
    navIcon: NavigationIcon,
    webView: WebScreenWebView,
    onEvent: (Event) -> Unit,
    modifier: Modifier = Modifier,
    onHeightChanged: (Int) -> Unit = {},
) {
    // The height reported through onHeightChanged is that of the whole Column, so it includes the
    // divider as well as the app bar, and it is sent again on each size change.
    Scaffold(
        modifier = modifier,
        topBar = {
            Column(
                modifier = Modifier.onSizeChanged { onHeightChanged(it.height) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TaltenexTopAppBar(
                    title = title,
                    containerColor = taltenexWhite,
                    contentColor = taltenexBluishGrey,
                    icon = navIcon,
                    onNavigationClick = { onEvent(Event.NavigateBack) }
                )
                HorizontalDivider(color = taltenexLightGrey)
            }
        },
        containerColor = taltenexWhite,
    ) { innerPadding ->
        CenteredLoaderWidget(
            loading = state.isLoading,
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .background(taltenexWhite),
                    contentAlignment = Alignment.TopStart
                ) {
                    when (state.content) {
                        // Nothing is drawn for Loading, so any visible loader comes only from
                        // state.isLoading and not from this branch.
                        WebContent.Loading -> Unit
                        WebContent.WebView -> {
                            // Keying on reloadCount makes Compose drop the old widget and build a
                            // new one whenever the count changes, for example from 0 to 1, so a
                            // reload loads state.url afresh.
                            key(state.reloadCount) {
                                TaltenexWebViewWidget(
                                    url = state.url,
                                    webListener = webView.webListener,
                                    trackingManager = webView.trackingManager,
                                    modifier = Modifier.fillMaxSize(),
                                    config = webView.config,
                                    callbacks = webView.callbacks,
                                )
                            }
                        }
                        WebContent.Error -> {
                            val context = LocalContext.current
                            // The message is chosen when this branch composes: with a connection
                            // it is profile_error_copy, without one it is the offline copy, and it
                            // is not checked again until recomposition.
                            val errorTextRes = if (Utils.checkConnection(context))
                                R.string.profile_error_copy else R.string.profile_error_copy_offline
                            // Reload only emits Event.Reload, so the error stays on screen until
                            // the caller changes state.content.
                            NoConnectionErrorCase(
                                modifier = Modifier.fillMaxSize(),
                                color = taltenexYellow,
                                messageRes = errorTextRes,
                                onReload = { onEvent(Event.Reload) }
                            )
                        }
                    }
                }
            }
        )
    }
}
