/*
 * Draws the closing onboarding step: a centered headline near the top, an image in the middle and
 * one green confirm button at the bottom. The caller-supplied onClick is the only action, and its
 * no-op default lets the preview render the screen without any wiring.
 */
package de.taltenex.features.onboarding.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.core.presentation.FixedHeightButtonWidget
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexGreen
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.regularL

@Composable
fun FinishScreen(onClick: () -> Unit = {}) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .background(color = taltenexWhite)
            .padding(16.dp)
    ) {
        Spacer(modifier = Modifier.height(60.dp))

        Text(
            text = stringResource(id = R.string.onboarding_04_headline),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = regularL.copy(color = taltenexBluishGrey)
        )

        // This spacer and the one after the image split the leftover height equally. When the
        // parent gives a bounded height, that keeps the image midway between headline and button
        // and pushes the button to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        // A null content description makes accessibility services skip the image as decorative.
        Image(
            painter = painterResource(id = R.drawable.los_gehts),
            contentDescription = null,
            modifier = Modifier.size(200.dp)
        )

        Spacer(modifier = Modifier.weight(1f))

        FixedHeightButtonWidget(
            label = stringResource(id = R.string.onboarding_04_next_confirm),
            contentColor = taltenexWhite,
            color = taltenexGreen,
            onClick = onClick
        )
    }
}

/**
 * Uses the default no-op onClick, so pressing the button in the preview does nothing.
 */
@Composable
@Preview
fun FinishScreenPreview() = FinishScreen()
