/*
 * Renders the help page from a ProfileState. It shows a loader while loading, a generic error view
 * with a no-connection image on error, and otherwise a scrolling list. That list holds an FAQ
 * header and the link entries from state.items with dividers between them, then a contact header,
 * the customer care widget and bottom spacing. User actions from the entries and the care widget
 * go up unchanged through onEvent, and locale is only forwarded to the care widget.
 */
package de.taltenex.features.profile.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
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
import de.taltenex.features.profile.domain.model.ProfileEntryLinkAction
import de.taltenex.presentation.components.ListHeaderWidget
import de.taltenex.presentation.components.Loader
import de.taltenex.presentation.general.CustomerCareWidget
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite

import java.util.Locale

@Composable
fun HelpScreen(state: ProfileState, locale: Locale, onEvent: (Event) -> Unit) {
    // Branches are tested in order, so a state that is both loading and in error shows only the
    // loader.
    when {
        state.isLoading -> {
            Loader()
        }

        state.hasError -> {
            GenericErrorCase(
                errorMessage = stringResource(id = R.string.app_error_generic),
                image = R.drawable.keine_internetverbindung
            )
        }

        else -> {
            // The scroll position survives recompositions of this branch but is discarded whenever
            // the loading or error branch replaces it.
            val listState = rememberLazyListState()
            LazyColumn(
                    modifier = Modifier
                        .background(taltenexWhite)
                        .fillMaxSize(), state = listState
            ) {
                item {
                    // The FAQ header is dropped for an empty list, while the contact section below
                    // is always shown.
                    if (state.items.isNotEmpty()) {
                        ListHeaderWidget(title = stringResource(id = R.string.profile_help_faq))
                    }
                }

                // Each row is keyed by its entry's hash code, and entries that are not
                // ProfileEntryLinkAction draw nothing.
                itemsIndexed(
                    state.items,
                    key = { _, ele -> ele.hashCode() }) { index, entry ->

                    if (entry is ProfileEntryLinkAction) {
                        ProfileEntryLinkActionWidget(item = entry, onEvent = onEvent)
                    }

                    // A divider follows each link entry except the one at the last index; with
                    // three link entries, dividers appear after indices 0 and 1 only.
                    if (index < state.items.lastIndex && entry is ProfileEntryLinkAction) {
                        HorizontalDivider(modifier = Modifier.padding(start = 16.dp), thickness = 1.dp, color = taltenexGrey)
                    }

                }

                item {
                    Spacer(modifier = Modifier.height(10.dp))
                }

                item {
                    ListHeaderWidget(title = stringResource(id = R.string.profile_help_contact))
                }

                item {
                    CustomerCareWidget(locale = locale, doEvent = onEvent)
                }

                item {
                    Spacer(modifier = Modifier.height(50.dp))
                }

            }
        }
    }
}
