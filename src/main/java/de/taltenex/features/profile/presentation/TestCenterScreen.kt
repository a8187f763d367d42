/*
 * Renders the test center screen from a ProfileState. It shows a loader while loading, a generic
 * error view on failure, and otherwise a scrolling list of profile entries. The caller controls
 * two optional bottom sheets by passing a non-null environment id or user-segment sheet state, and
 * it receives the sheet choices through the supplied callbacks. List rows forward their
 * interactions through onEvent, and thin dividers are placed between rows of the same section.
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
import de.taltenex.features.core.presentation.EnvironmentBottomSheetWidget
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.UserSegmentsBottomSheetWidget
import de.taltenex.features.errorcase.presentation.GenericErrorCase
import de.taltenex.features.profile.domain.model.ProfileEntryAction
import de.taltenex.features.profile.domain.model.ProfileFooter
import de.taltenex.features.profile.domain.model.ProfileHeader
import de.taltenex.features.profile.domain.model.ProfileWidget
import de.taltenex.features.profile.domain.model.SwitchEntry
import de.taltenex.features.profile.domain.model.SwitchEntryType
import de.taltenex.features.testcenter.presentation.TestCenterViewModel
import de.taltenex.presentation.components.ListHeaderWidget
import de.taltenex.presentation.components.ListSwitchWidget
import de.taltenex.presentation.components.Loader
import de.taltenex.presentation.components.UserAgentSwitchWidget
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite

@Composable
fun TestCenterScreen(
    state: ProfileState,
    onEvent: (Event) -> Unit,
    environmentId: Int? = null,
    onEnvironmentSelected: (Int) -> Unit = {},
    onEnvironmentDismiss: () -> Unit = {},
    userSegmentsSheetState: TestCenterViewModel.UserSegmentsSheetState? = null,
    onSegmentsSelected: (List<String>) -> Unit = {},
    onSegmentsDismiss: () -> Unit = {},
    onSegmentsSave: () -> Unit = {},
) {
    // Loading is checked first, so a state that is both loading and in error shows the loader.
    when {
        state.isLoading -> Loader()
        state.hasError -> GenericErrorCase(
            errorMessage = stringResource(id = R.string.app_error_generic),
            image = R.drawable.keine_internetverbindung,
            button = null,
        )
        else -> {
            // Each sheet is drawn above the list only while its argument is non-null, so setting
            // it back to null in the caller hides the sheet.
            environmentId?.let {
                EnvironmentBottomSheetWidget(it, onEnvironmentSelected, onEnvironmentDismiss)
            }

            userSegmentsSheetState?.let {
                UserSegmentsBottomSheetWidget(
                    it.segments,
                    it.preselected,
                    onSegmentsDismiss,
                    onSegmentsSelected,
                    onSegmentsSave
                )
            }

            LazyColumn(
                modifier = Modifier
                    .background(taltenexWhite)
                    .fillMaxSize(),
                state = rememberLazyListState(),
            ) {
                // Each item is keyed by its hashCode, so a row whose content changes gets a new
                // key. Items of any type not matched below render nothing but still take part in
                // the divider check.
                itemsIndexed(state.items, key = { _, item -> item.hashCode() }) { index, item ->
                    when (item) {
                        is ProfileEntryAction -> ProfileEntryActionWidget(item, onEvent)
                        is SwitchEntry -> {
                            when (item.type) {
                                // Only the custom version-code switch gets its own widget, and
                                // every other switch type uses the generic switch row.
                                SwitchEntryType.USER_AGENT_CUSTOM_VERSION_CODE -> UserAgentSwitchWidget(item, onEvent)
                                else -> ListSwitchWidget(item, onEvent)
                            }
                        }
                        is ProfileHeader -> ListHeaderWidget(stringResource(item.type.stringResId), Modifier)
                        is ProfileFooter -> ProfileFooterWidget()
                        else -> Unit
                    }

                    // A divider follows an item only if the item is not the last one, is not a
                    // header, and the next item is neither a header nor a footer. For [Header,
                    // Action, Switch, Footer], only the Action gets one: the header is skipped,
                    // and the Switch comes right before the footer.
                    if (index < state.items.lastIndex) {
                        val nextItem = state.items[index + 1]
                        // Footers count as headers here, so no divider is drawn directly before a
                        // section break or the footer.
                        val nextNotHeaderType = nextItem !is ProfileHeader && nextItem !is ProfileFooter

                        if (item !is ProfileHeader && nextNotHeaderType) {
                            HorizontalDivider(
                                modifier = Modifier.padding(start = 16.dp),
                                thickness = 1.dp,
                                color = taltenexGrey,
                            )
                        }
                    }
                }
            }
        }
    }
}
