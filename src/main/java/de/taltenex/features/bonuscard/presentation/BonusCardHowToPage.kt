/*
 * Renders one step of the bonus card activation instructions as a full-screen, vertically
 * scrollable white page. The step supplies the headline, illustration resource, intro and copy.
 * The page stacks them top to bottom: a yellow headline band, a wave image in the same yellow, the
 * centered illustration and two centered text blocks.
 */
package de.taltenex.features.bonuscard.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularL
import de.taltenex.presentation.theme.regularXs

/** One how-to-activate page: yellow headline banner, wave motif, illustration and text. */
@Composable
fun BonusCardHowToPage(step: BonusCardHowToStep) {
    // The scroll state is remembered, so the position survives recomposition, and text that is
    // taller than the screen can scroll instead of being clipped.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(taltenexWhite)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top padding is 0dp, so the yellow band starts flush at the top. The 4dp bottom padding
        // keeps it tight to the wave image that follows.
        Text(
            text = step.headline,
            modifier = Modifier
                .fillMaxWidth()
                .background(taltenexYellow)
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 4.dp),
            style = regularL.copy(color = taltenexYellowForeColor),
        )

        // Tinting with the same taltenexYellow and stretching with FillBounds to full width makes
        // the wave continue the headline band on any screen width. A null description leaves this
        // decoration out for accessibility services.
        Image(
            painterResource(R.drawable.ic_wave_top),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(taltenexYellow)
        )

        // The own align overrides the column's Start alignment, centering the illustration at a
        // fixed 264dp width.
        Image(
            painter = painterResource(step.image),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 56.dp)
                .width(264.dp)
        )

        Text(
            text = step.intro,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            style = regularXs.copy(color = taltenexBluishGrey),
            textAlign = TextAlign.Center,
        )

        // The 16dp bottom padding keeps the last line off the bottom edge when scrolled to the
        // end.
        Text(
            text = step.copy,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
            style = lightXs.copy(color = taltenexBluishGrey),
            textAlign = TextAlign.Center,
        )
    }
}
