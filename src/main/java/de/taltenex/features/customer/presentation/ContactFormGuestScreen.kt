/*
 * Renders a scrollable screen with a title, body text and two stacked buttons, all texts taken
 * from the contact form guest string resources. The screen holds no state. Each button tap goes
 * straight to a caller-supplied lambda, one to log in and one to continue. Both lambdas default to
 * no-ops, so calling it without arguments renders buttons that do nothing.
 */
package de.taltenex.features.customer.presentation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.core.presentation.FixedHeightButtonWidget
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexMidGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularM

@Composable
fun ContactFormGuestScreen(
    onLoginClick: () -> Unit = {},
    onContinueClick: () -> Unit = {},
) {
    // Because verticalScroll comes before padding, the 16 dp horizontal inset sits inside the
    // scrolling area, and fillMaxSize lets the white background cover the whole screen.
    Column(
        modifier = Modifier
            .background(taltenexWhite)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Spacing runs 16 dp above the title, 16 between the texts, 24 before the buttons, 16
        // between them and 24 at the bottom, so the last button is not flush with the end of the
        // scroll.
        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.contact_form_guest_title),
            style = regularM.copy(color = taltenexBlack),
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.contact_form_guest_body),
            style = lightXs.copy(color = taltenexBlack),
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Primary action: the yellow filled button passes the tap to onLoginClick.
        FixedHeightButtonWidget(
            label = stringResource(R.string.contact_form_guest_login_button),
            color = taltenexYellow,
            contentColor = taltenexYellowForeColor,
            onClick = onLoginClick,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Secondary action: the white fill with a mid-grey border and label sets it apart from the
        // login button, and taps go to onContinueClick.
        FixedHeightButtonWidget(
            label = stringResource(R.string.contact_form_guest_continue_button),
            color = taltenexWhite,
            contentColor = taltenexMidGrey,
            borderColor = taltenexMidGrey,
            onClick = onContinueClick,
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}
