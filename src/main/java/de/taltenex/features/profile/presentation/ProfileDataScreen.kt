/*
 * Renders the profile screen from a ProfileState. While loading it shows only a loader; otherwise
 * it shows a grey, full-size scrolling column that picks a widget for each item by its type.
 * Customer clicks and the error row's retry button are sent upward through onEvent, and link rows
 * get the same callback, so the screen keeps no state of its own apart from the scroll position.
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
import de.taltenex.features.core.domain.data.model.HxButtonVM
import de.taltenex.features.core.presentation.DynamicHeightButtonWidget
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.errorcase.presentation.HalfScreenErrorCase
import de.taltenex.features.profile.domain.model.ProfileButton
import de.taltenex.features.profile.domain.model.ProfileCustomerData
import de.taltenex.features.profile.domain.model.ProfileEntryLinkInformation
import de.taltenex.features.profile.domain.model.ProfileError
import de.taltenex.features.profile.domain.model.ProfileSpacer
import de.taltenex.features.profile.domain.model.ProfileWidget
import de.taltenex.features.themeworld.presentation.SpacerWidget
import de.taltenex.presentation.components.Loader
import de.taltenex.presentation.profile.ProfileCustomer
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexLightGrey

@Composable
fun ProfileDataScreen(
    state: ProfileState,
    onEvent: (Event) -> Unit,
) {
    // The early return comes before rememberLazyListState, so the scroll state is only created
    // once loading has finished.
    if (state.isLoading) {
        Loader()
        return
    }

    val listState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier
            .background(taltenexLightGrey)
            .fillMaxSize(),
        state = listState,
    ) {
        // Keys must be unique within the list, so no two items may share a hash code. Item types
        // that no branch matches take the else case and draw nothing.
        itemsIndexed(
            state.items,
            key = { _, item -> item.hashCode() }
        ) { index, widget ->
            when (widget) {
                is ProfileCustomerData -> ProfileCustomer(widget.item) {
                    // The whole customer widget is passed as the target of the event, not just its
                    // inner item.
                    onEvent(Event.OpenTarget(widget))
                }

                is ProfileEntryLinkInformation -> ProfileEntryLinkInformationWidget(widget, onEvent)

                is ProfileButton -> DynamicHeightButtonWidget(widget.button)
                is ProfileSpacer -> SpacerWidget(widget.spacer)
                is ProfileError -> HalfScreenErrorCase(
                    errorMessage = stringResource(R.string.app_error_generic),
                    imageRes = R.drawable.keine_internetverbindung,
                    vm = HxButtonVM(
                        label = stringResource(R.string.reload_button),
                        color = widget.color,
                        iconId = R.drawable.ic_retry_24,
                        onClick = {
                            onEvent(Event.Reload)
                        },
                    )
                )
                else -> Unit
            }

            // A divider is drawn only under link rows, and never after the final item. For
            // example, with the items [link, link], lastIndex is 1, so only the row at index 0
            // gets a divider.
            if (index < state.items.lastIndex && widget is ProfileEntryLinkInformation) {
                HorizontalDivider(
                    Modifier.padding(start = 16.dp),
                    1.dp,
                    taltenexGrey,
                )
            }
        }
    }
}
