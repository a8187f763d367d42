/*
 * Shows the legal section from a ProfileState: a loader while loading, a generic error view on
 * error, and otherwise a scrollable white list of entries. Each entry is routed by its type to a
 * link or button widget, and both pass user events on through onEvent. Entries of any other type
 * draw nothing. Link entries get an inset grey divider below them unless they are the last item.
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
import de.taltenex.features.profile.domain.model.ProfileEntryButtonAction
import de.taltenex.features.profile.domain.model.ProfileEntryLinkAction
import de.taltenex.presentation.components.Loader
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite

@Composable
fun LegalScreen(state: ProfileState, onEvent: (Event) -> Unit) {
    // Loading is checked before error, so a state with both flags set shows the loader; the early
    // return keeps the list from being composed.
    if (state.isLoading) {
        Loader()
        return
    }
    if (state.hasError) {
        GenericErrorCase(
            errorMessage = stringResource(R.string.app_error_generic),
            image = R.drawable.keine_internetverbindung,
            title = null,
        )
        return
    }

    // The scroll position is remembered only while this list branch is in composition, so it
    // resets after the loader or error view has been shown.
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier
            .background(taltenexWhite)
            .fillMaxSize(),
        state = listState,
    ) {
        // Items are keyed by the widget's hashCode rather than by their index, so a key follows
        // its entry when entries are inserted or reordered.
        itemsIndexed(state.items, key = { _, widget -> widget.hashCode() }) { index, widget ->
            val isLink = widget is ProfileEntryLinkAction

            when (widget) {
                is ProfileEntryLinkAction -> ProfileEntryLinkActionWidget(widget, onEvent)
                is ProfileEntryButtonAction -> ProfileEntryButtonActionWidget(widget, onEvent)
                else -> Unit
            }

            // Dividers only follow link entries, never the last item
            if (index < state.items.lastIndex && isLink) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp),
                    thickness = 1.dp,
                    color = taltenexGrey
                )
            }
        }
    }
}
