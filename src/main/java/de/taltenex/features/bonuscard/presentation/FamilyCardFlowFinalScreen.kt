/*
 * A Compose screen that ends the bonus card flow: a scrollable white column with a headline, body
 * copy and a full-width yellow button with a right arrow. Each of the three texts comes from one
 * of two string resources, and the same fromDeepLink flag picks all of them, so they always switch
 * together. The screen holds no state and leaves finishing the flow entirely to the onFinish
 * callback.
 */
package de.taltenex.features.bonuscard.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.core.presentation.DynamicHeightButtonWidget
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularM
import de.taltenex.presentation.theme.regularXs
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor

/**
 * Closing page of the bonus card flow. fromDeepLink switches headline, copy and button to the
 * texts for a user who has just logged in; the button only calls onFinish.
 */
@Composable
fun FamilyCardFlowFinalScreen(
    onFinish: () -> Unit,
    fromDeepLink: Boolean = false,
) {
    // verticalScroll comes after fillMaxSize, so long copy scrolls inside the full-screen area on
    // short displays.
    Column(
        Modifier
            .fillMaxSize()
            .background(taltenexWhite)
            .verticalScroll(rememberScrollState())
    ) {
        // The padding is start 16, top 24 and end 16, with no bottom padding; the copy below adds
        // its own top gap.
        Text(
            modifier = Modifier.padding(16.dp, 24.dp, 16.dp),
            text = stringResource(
                if (fromDeepLink) R.string.profile_bonus_card_link_just_loggedin_headline
                else R.string.familycard_flow_final_headline
            ),
            style = regularM.copy(color = taltenexBluishGrey),
        )
        // It uses the same horizontal insets as the headline, a 16 dp top gap and the lighter
        // lightXs style.
        Text(
            modifier = Modifier.padding(16.dp, 16.dp, 16.dp),
            text = stringResource(
                if (fromDeepLink) R.string.profile_bonus_card_link_just_loggedin_copy
                else R.string.familycard_flow_final_copy
            ),
            style = lightXs.copy(color = taltenexBluishGrey),
        )
        // The Box only adds the 24 dp gap above the button; the button itself fills the width.
        Box(Modifier.padding(top = 24.dp)) {
            DynamicHeightButtonWidget(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(
                    if (fromDeepLink) R.string.profile_bonus_card_link_just_loggedin_button
                    else R.string.familycard_flow_final_button
                ),
                backgroundColor = taltenexYellow,
                borderColor = taltenexYellow,
                contentColor = taltenexYellowForeColor,
                textStyle = regularXs,
                icon = R.drawable.ic_arrow_right_18,
                onClick = onFinish,
            )
        }
    }
}

@Preview
@Composable
private fun FamilyCardFlowFinalScreenPreview() {
    // The preview uses the default fromDeepLink of false, so it shows the regular flow texts.
    FamilyCardFlowFinalScreen(onFinish = {})
}
