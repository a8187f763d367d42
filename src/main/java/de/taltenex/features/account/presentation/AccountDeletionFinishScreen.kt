/*
 * Shows the confirmation screen that follows an account deletion. It has a scrollable block with a
 * headline, a decorative image and explanatory copy, and below it a full-width yellow button that
 * calls the caller's back action. Each composition first hands a fixed page id and tracking
 * constant to TrackProfileView. The preview composes the screen with its default empty callback.
 */
package de.taltenex.features.account.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.core.presentation.DynamicHeightButtonWidget
import de.taltenex.features.profile.presentation.TrackProfileView
import de.taltenex.features.tracking.common.ProfileViewTracking
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularL
import de.taltenex.presentation.theme.regularXs

/**
 * Shown after an account deletion. onBackClick defaults to an empty lambda so the preview can call
 * this without arguments. A null leaves the button without an action.
 */
@Composable
fun AccountDeletionFinishScreen(onBackClick: (() -> Unit)? = { }) {
    // This is called directly in the composable body, so it runs whenever the screen composes. The
    // page id and tracking constant are hard-coded, so changing them changes what TrackProfileView
    // receives.
    TrackProfileView(
        pageId = "Bestätigung Konto löschen",
        tracking = ProfileViewTracking.KontoMeineDatenVerwaltenBestaetigungLoeschen
    )

    // The empty topBar gives no app bar, but the Surface still applies the Scaffold's
    // paddingValues so content stays inside the insets the Scaffold reports.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { },
        containerColor = taltenexWhite,
    ) { paddingValues ->
        Surface(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            color = taltenexWhite,
        ) {
            // The weighted inner column takes all free height, so SpaceBetween leaves the button
            // and the last spacer at the bottom of the screen.
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // weight(1f) limits this column to the height the button and bottom spacer leave
                // over. verticalScroll then lets long copy, for example at a large font scale,
                // scroll instead of pushing the button off screen.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = stringResource(R.string.profile_management_step3_headline),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = regularL.copy(color = taltenexBluishGrey)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // A null contentDescription plus invisibleToUser keeps this purely decorative
                    // image out of TalkBack focus.
                    Image(
                        painter = painterResource(R.drawable.es_warenkorb),
                        contentDescription = null,
                        modifier = Modifier.semantics { invisibleToUser() },
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.profile_management_step3_copy),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = lightXs.copy(color = taltenexBlack)
                    )
                }
                // A null onBackClick becomes a no-op lambda, so the button is still shown and
                // clickable but does nothing.
                DynamicHeightButtonWidget(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(R.string.profile_mydata_btn_back_to_account),
                    backgroundColor = taltenexYellow,
                    borderColor = taltenexYellow,
                    contentColor = taltenexYellowForeColor,
                    textStyle = regularXs,
                    onClick = onBackClick ?: {},
                )
                // This keeps the button 16dp above the bottom edge of the padded Surface.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

@Preview
@Composable
fun AccountDeletionFinishScreenPreview() {
    // This works without arguments only because onBackClick defaults to an empty lambda.
    AccountDeletionFinishScreen()
}
