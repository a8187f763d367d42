/*
 * Builds a Compose screen that offers three actions: log in, register and get a bonus card. Each
 * action's callback goes unchanged to its own button, and the only state the screen holds is its
 * remembered scroll position. A scrollable light-grey column stacks a white upper panel above a
 * light-grey lower section. The upper panel holds the texts and two buttons and ends in a wave
 * image that leads into the lower section. The withLink flag only swaps the headline and body
 * text.
 */
package de.taltenex.features.bonuscard.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.core.presentation.DynamicHeightButtonWidget
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularM
import de.taltenex.presentation.theme.regularXs

/**
 * The withLink flag defaults to false, so callers that leave it out get the plain headline and
 * body copy. Each of the three callbacks is attached to exactly one button.
 */
@Composable
fun BonusCardAuthScreen(
    onLoginClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onGetBonusCardClick: () -> Unit,
    withLink: Boolean = false
) {
    // The scroll modifier comes after fillMaxSize, so the column fills the screen and its content
    // scrolls inside it when taller than the screen. rememberScrollState keeps the scroll offset
    // across recompositions.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(taltenexLightGrey)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This white panel covers everything down to the wave image, so the white background stops
        // where the wave begins.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(taltenexWhite),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(
                    id = when (withLink) {
                        true -> R.string.bonuscard_auth_with_link_headline
                        false -> R.string.bonuscard_auth_headline
                    }
                ),
                style = regularM.copy(color = taltenexBluishGrey),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp)
            )
            Text(
                text = stringResource(
                    id = when (withLink) {
                        true -> R.string.bonuscard_auth_with_link_copy
                        false -> R.string.bonuscard_auth_copy
                    }
                ),
                style = lightXs.copy(color = taltenexBluishGrey),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
            )
            // This prompt has a 48 dp top gap, which sets the login block well apart from the
            // introductory copy.
            Text(
                text = stringResource(R.string.auth_switch_login),
                style = lightXs.copy(color = taltenexBluishGrey),
                modifier = Modifier.padding(start = 16.dp, top = 48.dp, end = 16.dp)
            )

            // The Box adds only top padding, so the full-width button is not inset by the 16 dp
            // side padding that the texts use.
            Box(
                modifier = Modifier.padding(top = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                DynamicHeightButtonWidget(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(R.string.login_button),
                    backgroundColor = taltenexYellow,
                    borderColor = taltenexYellow,
                    contentColor = taltenexYellowForeColor,
                    textStyle = regularXs,
                    icon = R.drawable.ic_arrow_right_24,
                    onClick = onLoginClick
                )
            }

            // With a 40 dp top gap, the register prompt starts a separate block, built the same
            // way as the login block above it.
            Text(
                text = stringResource(R.string.auth_switch_register),
                style = lightXs.copy(color = taltenexBluishGrey),
                modifier = Modifier.padding(start = 16.dp, top = 40.dp, end = 16.dp)
            )

            Box(
                modifier = Modifier.padding(top = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                DynamicHeightButtonWidget(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(R.string.register),
                    backgroundColor = taltenexYellow,
                    borderColor = taltenexYellow,
                    contentColor = taltenexYellowForeColor,
                    textStyle = regularXs,
                    icon = R.drawable.ic_arrow_right_24,
                    onClick = onRegisterClick
                )
            }
            // Adds fixed space between the register button and the wave.
            Spacer(modifier = Modifier.height(40.dp))
            // The wave is tinted with the same light grey as the outer and lower backgrounds, so
            // it blends the white panel into the lower section. Setting scaleX to -1 flips it
            // around its centre, and the null content description marks it as decorative.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    // mirror the wave horizontally
                    .graphicsLayer(scaleX = -1f),
                painter = painterResource(R.drawable.ic_wave_bottom),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(taltenexLightGrey)
            )
        }
        // The lower section keeps the light-grey background, adds 16 dp side padding and centres
        // its content horizontally.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(taltenexLightGrey)
                .padding(vertical = 0.dp, horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 32 dp vertical padding sets the space above and below the bonus card button.
            // onGetBonusCardClick is passed to it unchanged.
            GetBonusCardButton(
                onClick = onGetBonusCardClick,
                modifier = Modifier.padding(vertical = 32.dp)
            )
        }
    }
}

/**
 * The preview leaves withLink at its default of false, so it shows only the plain texts. The empty
 * lambdas make every button do nothing.
 */
@Preview
@Composable
private fun BonusCardAuthScreenPreview() {
    BonusCardAuthScreen(
        onLoginClick = {},
        onRegisterClick = {},
        onGetBonusCardClick = {}
    )
}
