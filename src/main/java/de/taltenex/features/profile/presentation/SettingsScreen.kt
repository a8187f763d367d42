/*
 * Renders the profile settings screen from a ProfileState. It shows a loader while loading, a
 * generic error view when there is an error, and otherwise a scrolling list. In that list, each
 * entry of state.items is drawn by the widget that matches its runtime type. The radio group,
 * settings access and tracking widgets receive the same onEvent callback, so their user actions go
 * straight to the caller. Thin dividers are added only between ordinary rows.
 */
package de.taltenex.features.profile.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.errorcase.presentation.GenericErrorCase
import de.taltenex.features.profile.domain.model.ProfileFooter
import de.taltenex.features.profile.domain.model.ProfileHeader
import de.taltenex.features.profile.domain.model.ProfileSettingsAccess
import de.taltenex.features.profile.domain.model.RadioButtonGroup
import de.taltenex.features.profile.domain.model.TrackingPermission
import de.taltenex.presentation.components.Loader
import de.taltenex.presentation.components.ListHeaderWidget
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite

@Composable
fun SettingsScreen(
    state: ProfileState,
    onEvent: (Event) -> Unit
) {

    // Loading is checked before the error flag, so if both are set the loader wins.
    return when {
        state.isLoading -> Loader()
        state.hasError -> GenericErrorCase(
            errorMessage = stringResource(R.string.app_error_generic),
            image = R.drawable.keine_internetverbindung
        )
        else -> {
            // The scroll position is remembered only while the list branch stays in the
            // composition; going through loading or error resets it.
            val listState = rememberLazyListState()

            LazyColumn(
                modifier = Modifier
                    .background(taltenexWhite)
                    .fillMaxSize(),
                state = listState
            ) {
                // Each row's key is the item's hash code, so two items with equal hash codes would
                // share a key, and a lazy list does not allow duplicate keys.
                itemsIndexed(
                    items = state.items,
                    key = { _, item -> item.hashCode() }) { index, profileWidget ->
                    val isCurrentHeader = profileWidget is ProfileHeader
                    // Title-Blöcke
                    if (profileWidget is ProfileHeader) ListHeaderWidget(
                        stringResource(profileWidget.type.stringResId),
                        Modifier
                    )

                    // RadioButton-Block
                    else if (profileWidget is RadioButtonGroup) ListRadioGroupWidget(
                        radioButtons = profileWidget.buttons,
                        onEvent = onEvent
                    )

                    // Footer-Block
                    else if (profileWidget is ProfileFooter) {
                        // An item of any type not handled here draws nothing, but it can still get
                        // a divider below it.
                        ProfileFooterWidget()
                    }

                    else if (profileWidget is ProfileSettingsAccess) {
                        ProfileSettingsAccessWidget(
                            item = profileWidget,
                            onEvent = onEvent
                        )
                    }

                    // Tracking Block
                    else if (profileWidget is TrackingPermission) {
                        ProfileTrackingPermissionWidget(
                            item = profileWidget,
                            onEvent = onEvent
                        )
                    }

                    // The last item never gets a divider, and this check also keeps index + 1
                    // inside the list.
                    if (index < state.items.lastIndex) {
                        // For example, with [Header, RadioGroup, Tracking, Footer], only the
                        // RadioGroup at index 1 gets a divider: the header is skipped, Tracking is
                        // followed by the footer, and the footer is last.
                        val nextWidgetIsHeaderOrFooter =
                            state.items[index + 1] is ProfileHeader || state.items[index + 1] is ProfileFooter
                        // Divider ausblenden nach einem Header, oder vor einem neuen Header / Footer
                        if (!isCurrentHeader && !nextWidgetIsHeaderOrFooter)
                        // Divider unterhalb eines Listeneintrags
                            HorizontalDivider(
                                modifier = Modifier.padding(start = 16.dp),
                                thickness = 1.dp,
                                color = taltenexGrey
                            )
                    }

                }

            }
        }
    }
}
