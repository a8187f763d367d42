/*
 * Shows the onboarding consent screen: a scrolling description followed by one row per tracking
 * permission, with two buttons pinned below that report the user's choice. Permission rows send
 * their events through onEvent. The buttons only call onConsent, with true for the accept-all
 * button and false for the confirm button, and do not read the rows' states.
 */
package de.taltenex.features.onboarding.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.FixedHeightButtonWidget
import de.taltenex.features.profile.domain.model.TrackingPermission
import de.taltenex.features.profile.domain.model.TrackingPermissionType
import de.taltenex.features.profile.presentation.ProfileTrackingPermissionWidget
import de.taltenex.presentation.theme.taltenexDarkGrey
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor

@Composable
fun ConsentDetailScreen(onEvent: (event: Event) -> Unit = { }, onConsent: (allTrackingAllowed: Boolean) -> Unit = { }) {
    // Remembered without keys, so the list is built once and recompositions reuse the same items.
    // Initial states are necessary on, and analysis and marketing off.
    val permissions = remember { listOf(TrackingPermission(TrackingPermissionType.ID_NECESSARY, true), TrackingPermission(TrackingPermissionType.ID_ANALYSE, false), TrackingPermission(TrackingPermissionType.ID_MARKETING, false)) }

    Column(
        modifier = Modifier
            .background(color = taltenexWhite)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Weight 1f gives the list all the height left after the spacers and buttons, so the list
        // scrolls while the buttons stay at the bottom.
        LazyColumn(modifier = Modifier.weight(1f)) {
            item {
                ProfileDescriptionWidget()
            }
            // Each permission row gets a divider above it, so the first divider also separates the
            // rows from the description.
            items(permissions) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp),
                    thickness = 1.dp,
                    color = taltenexGrey
                )
                ProfileTrackingPermissionWidget(item = it, onEvent = onEvent)
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Accept-all button: reports true regardless of the rows' states.
        FixedHeightButtonWidget(
            label = stringResource(R.string.onboarding_06_next_all),
            color = taltenexYellow,
            contentColor = taltenexYellowForeColor,
            onClick = { onConsent(true) },
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Confirm button: always reports false, whatever the rows show.
        FixedHeightButtonWidget(
            label = stringResource(R.string.onboarding_06_next_confirm),
            color = taltenexWhite,
            contentColor = taltenexDarkGrey,
            borderColor = taltenexDarkGrey,
            onClick = { onConsent(false) },
        )
    }
}

@Preview
@Composable
fun ConsentDetailScreenPreview() {
    // Relies on the no-op default lambdas, so the preview renders without any handlers.
    ConsentDetailScreen()
}
