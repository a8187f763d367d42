/*
 * Draws a success screen inside CheckoutSuccessFrame: a decorative image, a headline, an optional
 * paragraph, then a wave edge leading into a grey panel with an info headline and three bullet
 * rows. showCopy toggles the paragraph and topPadding pushes everything down. onCloseClick and
 * modifier go straight to the frame, and the screen keeps no state.
 */
package de.taltenex.features.checkout.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.presentation.components.BottomWaveWidget
import de.taltenex.presentation.components.BulletTextWidget
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularM
import de.taltenex.presentation.theme.regularXxxs

@Composable
fun CheckoutBingoScreen(
    showCopy: Boolean,
    topPadding: Dp,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier reaches the frame only. Inner layouts start from a fresh Modifier, so
    // caller sizing never applies to the column.
    CheckoutSuccessFrame(onCloseClick = onCloseClick, modifier = modifier) {
        // topPadding shifts every child down equally. With 0.dp, as in the preview, the image's
        // 48dp is the only top gap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = topPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Padding precedes fillMaxWidth, so the image gets the full width minus 80dp, and Fit
            // scales it keeping its aspect ratio. A null contentDescription marks it decorative
            // for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.bingo),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 40.dp, end = 40.dp, top = 48.dp)
                    .fillMaxWidth(),
                contentScale = ContentScale.Fit
            )
            // The inner horizontal padding makes the centered text wrap within the width minus
            // 48dp.
            Text(
                text = stringResource(R.string.bingo_success_headline),
                modifier = Modifier
                    .padding(top = 32.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                textAlign = TextAlign.Center,
                style = regularM.copy(color = taltenexBlack)
            )

            // When false the paragraph is omitted, not hidden, so the wave sits directly below the
            // headline.
            if (showCopy) {
                Text(
                    text = stringResource(R.string.bingo_success_copy_1),
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    textAlign = TextAlign.Center,
                    style = lightXs.copy(color = taltenexBluishGrey)
                )
            }

            // Uses the same grey as the panel background below.
            BottomWaveWidget(
                color = taltenexLightGrey,
                modifier = Modifier.padding(top = 40.dp),
            )
            // Background precedes padding, so the grey also fills the 32dp and 16dp insets.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(taltenexLightGrey)
                    .padding(vertical = 32.dp, horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.bingo_success_info_headline),
                    modifier = Modifier.fillMaxWidth(),
                    style = lightXs.copy(color = taltenexBluishGrey)
                )
                // Each row's 16dp top padding also separates the first row from the info headline.
                BingoInfoRow(stringResource(R.string.bingo_success_info_1))
                BingoInfoRow(stringResource(R.string.bingo_success_info_2))
                BingoInfoRow(stringResource(R.string.bingo_success_info_3))
            }
        }
    }
}

@Composable
private fun BingoInfoRow(text: String) {
    BulletTextWidget(
        text = text,
        style = regularXxxs.copy(color = taltenexBluishGrey),
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
    )
}

/**
 * Renders at several font scales with the paragraph shown, to check wrapping.
 */
@PreviewFontScale
@Composable
fun CheckoutBingoScreenPreview() {
    CheckoutBingoScreen(showCopy = true, topPadding = 0.dp, onCloseClick = {})
}
