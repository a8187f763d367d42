/*
 * Shows a scrollable choice screen where the user picks one of three ways to get a bonus card. A
 * white upper area holds two sections, digital and plastic, and each has a headline, a short text
 * and a yellow full-width button. Below it sits a light grey footer that centres
 * GetBonusCardButton. The screen keeps no state of its own: each button passes its tap to exactly
 * one of the three callbacks, so navigation and side effects stay with the caller. A mirrored wave
 * image, tinted in the footer's grey, forms the edge between the white area and the footer.
 */
package de.taltenex.features.bonuscard.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import de.taltenex.presentation.theme.regularM
import de.taltenex.presentation.theme.regularXs
import de.taltenex.presentation.theme.lightXs

/**
 * Every callback is tied to exactly one button and is called directly on tap, with no checks or
 * arguments in between.
 */
@Composable
fun BonusCardSwitchScreen(
    onCreateDigitalClick: () -> Unit,
    onAddPhysicalClick: () -> Unit,
    onGetBonusCardClick: () -> Unit,
) {

    // Used only as the background of the upper section. The outer column and the footer use the
    // light grey directly.
    val backColor = taltenexWhite

    // The outer column fills the screen in light grey and scrolls vertically, so content taller
    // than the screen can still be reached. On tall screens the grey fills whatever space is left
    // below the footer.
    Column(
        Modifier
            .fillMaxSize()
            .background(taltenexLightGrey)
            .verticalScroll(rememberScrollState())

    ) {

        Column(
            Modifier
                .fillMaxWidth()
                .background(backColor)
        ) {

            // Create digital bonus card
            Text(
                modifier =
                    Modifier.padding(
                        16.dp,
                        24.dp,
                        16.dp
                    ),
                text = stringResource(R.string.bonuscard_switch_headline_digital),
                style = regularM.copy(color = taltenexBluishGrey),
            )
            // The padding values are positional, so they mean start, top and end, and the bottom
            // stays at its default of zero. The gap between blocks therefore comes only from the
            // top padding of the next element.
            Text(
                modifier =
                    Modifier.padding(
                        16.dp,
                        16.dp,
                        16.dp
                    ),
                text = stringResource(R.string.bonuscard_switch_text_create_card),
                style = lightXs.copy(color = taltenexBluishGrey),
            )

            // The Box adds only 16dp of top spacing. Unlike the texts, the button gets no
            // horizontal padding here.
            Box(
                Modifier.padding(
                    top = 16.dp,
                ),
            ) {
                // The button is always enabled, so a tap always reaches onCreateDigitalClick.
                DynamicHeightButtonWidget(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = true,
                    buttonText = stringResource(R.string.bonuscard_switch_button_create_card),
                    backgroundColor = taltenexYellow,
                    borderColor = taltenexYellow,
                    contentColor = taltenexYellowForeColor,
                    textStyle = regularXs,
                    icon = R.drawable.ic_arrow_right_18,
                    onClick = onCreateDigitalClick
                )
            }

            // Add plastic bonus card
            Text(
                modifier =
                    Modifier.padding(
                        16.dp,
                        32.dp,
                        16.dp
                    ),
                text = stringResource(R.string.bonuscard_switch_headline_plastic),
                style = regularM.copy(color = taltenexBluishGrey),
            )
            // This repeats the digital section's text layout. Its headline above uses 32dp of top
            // padding instead of 24dp, which sets it further apart from the first button.
            Text(
                modifier =
                    Modifier.padding(
                        16.dp,
                        16.dp,
                        16.dp
                    ),
                text = stringResource(R.string.bonuscard_switch_text_add_card),
                style = lightXs.copy(color = taltenexBluishGrey),
            )

            Box(
                Modifier.padding(
                    top = 16.dp,
                ),
            ) {
                // The styling is the same as the first button; only the label and the callback
                // differ.
                DynamicHeightButtonWidget(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = true,
                    buttonText = stringResource(R.string.bonuscard_switch_button_add_card),
                    backgroundColor = taltenexYellow,
                    borderColor = taltenexYellow,
                    contentColor = taltenexYellowForeColor,
                    textStyle = regularXs,
                    icon = R.drawable.ic_arrow_right_18,
                    onClick = onAddPhysicalClick
                )
            }

            // Wave
            Spacer(
                modifier = Modifier.height(40.dp),
            )

            // Mirrored horizontally
            Image(
                painter = painterResource(id = R.drawable.ic_wave_bottom),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .fillMaxWidth()
                    .graphicsLayer(scaleX = -1f),
                colorFilter = ColorFilter.tint(taltenexLightGrey)
            )
        }

        // Get bonus card
        Column(
            Modifier
                .fillMaxWidth()
                .background(taltenexLightGrey)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The callback is passed by position first and the modifier second. The 32dp of
            // vertical padding sets the footer's height around the button.
            GetBonusCardButton(
                onGetBonusCardClick,
                Modifier.padding(vertical = 32.dp),
            )
        }
    }
}

/**
 * The preview passes empty lambdas, so it renders the layout without any navigation.
 */
@Preview
@Composable
private fun BonusCardSwitchScreenPreview() {
    // Taps in the preview do nothing, because every callback here is a no-op.
    BonusCardSwitchScreen(
        onCreateDigitalClick = {},
        onAddPhysicalClick = {},
        onGetBonusCardClick = {},
    )
}
