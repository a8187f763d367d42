/*
 * Builds a full-screen result page with a centred title, a 200 dp image, a body text and a
 * full-width yellow button at the bottom. An outer column holds a weighted, scrollable inner
 * column for the content and the button below it, so the button stays in view however long the
 * text gets. The screen keeps no state beyond its scroll position, and a click is only passed to
 * onSuccessButtonClick for the caller to handle.
 */
package de.taltenex.features.customer.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import de.taltenex.features.core.presentation.DynamicHeightButtonWidget
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularXl
import de.taltenex.presentation.theme.regularXs

@Composable
fun ContactFormSuccessScreen(
    onSuccessButtonClick: () -> Unit,
) {

    // The horizontal and bottom padding applies to the scroll area and the button alike; the top
    // is 0 because the inner column adds its own offset.
    Column(
        modifier = Modifier
            .background(color = taltenexWhite)
            .fillMaxSize()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        // weight(1f) gives this column all the height left after the button is measured, so on a
        // short screen the content scrolls while the button stays put. Padding comes after
        // verticalScroll, so the 56 dp top gap sits inside the scrolled content and moves with it.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(state = rememberScrollState())
                .padding(top = 56.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {

            Text(
                text = stringResource(R.string.contact_form_success_title),
                style = regularXl.copy(color = taltenexBluishGrey),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(24.dp))

            Image(
                painter = painterResource(R.drawable.push),
                contentDescription = "",
                modifier = Modifier
                    .width(200.dp)
                    .height(200.dp),
            )

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = stringResource(R.string.contact_form_success_body),
                style = lightXs.copy(color = taltenexBluishGrey),
                textAlign = TextAlign.Center
            )

            // The trailing spacer keeps a 24 dp gap between the body text and the button, even
            // when scrolled to the end.
            Spacer(modifier = Modifier.height(24.dp))

        }

        // Background and border use the same yellow, so the border does not show as a separate
        // line.
        DynamicHeightButtonWidget(
            modifier = Modifier.fillMaxWidth(),
            buttonText = stringResource(R.string.contact_form_success_button),
            backgroundColor = taltenexYellow,
            borderColor = taltenexYellow,
            contentColor = taltenexYellowForeColor,
            textStyle = regularXs,
            onClick = onSuccessButtonClick
        )

    }

}

/**
 * The preview passes an empty trailing lambda as onSuccessButtonClick, so the button does nothing
 * there.
 */
@Preview
@Composable
fun ContactFormSuccessScreenPreview() {
    ContactFormSuccessScreen {

    }
}
