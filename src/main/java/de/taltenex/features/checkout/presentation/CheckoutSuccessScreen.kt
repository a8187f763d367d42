/*
 * Renders the confirmation shown after a checkout. CheckoutSuccessScreen builds a column of
 * headline, image and optional detail lines, then passes it as the content lambda to
 * CheckoutSuccessFrame. The frame supplies the white full-size background, the scrolling and the
 * close button. Neither function holds state; onCloseClick is handed through unchanged to the
 * button's onClick. The order id and e-mail are null-checked separately, so either, both or
 * neither line can appear.
 */
package de.taltenex.features.checkout.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.core.presentation.DynamicHeightButtonWidget
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexGreen
import de.taltenex.presentation.theme.taltenexGreenForeColor
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularL
import de.taltenex.presentation.theme.regularM
import de.taltenex.presentation.theme.regularXs

/**
 * Success view shown after checkout: a headline, a centred `es_warenkorb` visual, the order id and
 * the e-mail address the confirmation was sent to, and a single green sticky button.
 *
 * @param orderId the order id rendered on screen (null hides the line)
 * @param email the address the confirmation was sent to (null hides the copy line)
 * @param onCloseClick invoked when the sticky button is pressed
 */
@Composable
fun CheckoutSuccessScreen(
    orderId: String?,
    email: String?,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes to the frame's outer column, so any size or padding a caller sets
    // applies to the whole screen, button included.
    CheckoutSuccessFrame(onCloseClick = onCloseClick, modifier = modifier) {
        // This column is the frame's scrollable content; the 24dp side and bottom padding keep the
        // text off the screen edges and away from the button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(bottom = 24.dp),
        ) {
            // The large 72dp top gap is scrolled away rather than squeezing the button when text
            // grows at high font scales.
            Text(
                text = stringResource(R.string.checkout_success_headline),
                style = regularL.copy(color = taltenexBluishGrey),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 72.dp)
                    .fillMaxWidth(),
            )
            // A null contentDescription marks the image as decorative for accessibility services.
            // ContentScale.Fit scales the drawable into the fixed 200dp box without cropping it.
            Image(
                painter = painterResource(R.drawable.es_warenkorb),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .size(200.dp)
                    .align(Alignment.CenterHorizontally),
            )
            if (orderId != null) {
                // The order id is a format argument, so the string resource decides where it sits
                // in the sentence.
                Text(
                    text = stringResource(R.string.checkout_success_order_id, orderId),
                    style = regularM.copy(color = taltenexBlack),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                )
            }
            if (email != null) {
                // The address is likewise a format argument of the copy string.
                Text(
                    text = stringResource(R.string.checkout_success_copy, email),
                    style = lightXs.copy(color = taltenexBluishGrey),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                )
            }
        }
    }
}

/** Frame with scrollable content above a full-width sticky button pinned at the bottom. */
@Composable
fun CheckoutSuccessFrame(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(taltenexWhite),
    ) {
        // Compose measures weighted children after the unweighted button, so weight(1f) gives this
        // scroll area only the height the button leaves free. That keeps the button pinned while
        // long content scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            content = content,
        )
        // With the border coloured like the background, no separate outline shows, and
        // RectangleShape gives the full-width bar square corners.
        DynamicHeightButtonWidget(
            buttonText = stringResource(R.string.success_button),
            icon = R.drawable.ic_arrow_right_24,
            backgroundColor = taltenexGreen,
            borderColor = taltenexGreen,
            contentColor = taltenexGreenForeColor,
            textStyle = regularXs,
            shape = RectangleShape,
            onClick = onCloseClick,
            minHeight = dimensionResource(R.dimen.sticky_button_min_height),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
@PreviewFontScale
fun CheckoutSuccessScreenPreview() {
    // Both optional values are non-null, so every line appears; the empty lambda makes the button
    // inert.
    CheckoutSuccessScreen("1234567890", "kundin@example.com", {})
}
