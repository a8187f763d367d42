/*
 * Renders a form for adding a bonus card: intro text, a scan button, a numeric card-number field
 * with an optional error line, a button wired to onGetBonusCardClick, privacy text with tappable
 * links, and a fixed activate button. It holds no state of its own; the caller owns cardNumber and
 * errorMessage and gets every change or click back through the callback parameters. Scrolling
 * content sits above the activate button, which stays outside the scroll area.
 */
package de.taltenex.features.bonuscard.presentation

import androidx.compose.foundation.Image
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import de.taltenex.R
import de.taltenex.features.core.presentation.DynamicHeightButtonWidget
import de.taltenex.features.core.presentation.EfSingleLineTextField
import de.taltenex.features.core.presentation.EfTextFieldActions
import de.taltenex.features.core.presentation.EfTextFieldOptions
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.features.themeworld.listener.InternalLinkTouchListener
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularXs
import de.taltenex.presentation.theme.regularXxs

/**
 * Passed to the text field's options as maxLength; how input beyond it is handled is up to
 * EfSingleLineTextField.
 */
private const val CARD_NUMBER_MAX_LENGTH = 18

/**
 * Stateless, so the caller must feed each onCardNumberChange value back in as cardNumber or the
 * field will not show typed digits. A non-null errorMessage both flags the field as in error and
 * prints the message under it; null clears both.
 */
@Composable
fun BonusCardAddScreen(
    cardNumber: String,
    errorMessage: String?,
    onCardNumberChange: (String) -> Unit,
    onScanClick: () -> Unit,
    onGetBonusCardClick: () -> Unit,
    onActivateClick: () -> Unit,
    onPrivacyLinkClick: (String) -> Unit
) {
    // Read here so the field's action lambda can release focus before activation.
    val focusManager: FocusManager = LocalFocusManager.current

    // Outer column splits the screen between the scrolling content and the activate button at the
    // bottom.
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives this column only the height left after the bottom button is measured,
        // so the button stays on screen however long the content gets.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(taltenexLightGrey)
                .verticalScroll(rememberScrollState())
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(taltenexWhite)
            ) {

                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
                    text = stringResource(id = R.string.bonuscard_add_copy),
                    style = lightXs.copy(color = taltenexBluishGrey)
                )

                // Not padded horizontally, unlike the text around it, so the scan button keeps the
                // full screen width.
                Box(modifier = Modifier.padding(top = 56.dp)) {
                    DynamicHeightButtonWidget(
                        modifier = Modifier.fillMaxWidth(),
                        buttonText = stringResource(id = R.string.bonuscard_add_scan_button),
                        contentColor = taltenexWhite,
                        backgroundColor = taltenexYellow,
                        borderColor = taltenexYellowForeColor,
                        textStyle = regularXs,
                        icon = R.drawable.ic_arrow_right_24,
                    ) { onScanClick() }
                }

                Column(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
                    EfSingleLineTextField(
                        value = cardNumber,
                        onValueChange = onCardNumberChange,
                        label = stringResource(id = R.string.bonuscard_add_label),
                        options = EfTextFieldOptions(
                            isError = errorMessage != null,
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done,
                            maxLength = CARD_NUMBER_MAX_LENGTH
                        ),
                        actions = EfTextFieldActions({
                            // Focus is dropped first, then activation runs, so this path does both
                            // while the bottom button only calls onActivateClick.
                            focusManager.clearFocus()
                            onActivateClick()
                        })
                    )
                    // Same null check as isError above, so the red line and the field's error
                    // styling appear and disappear together.
                    if (errorMessage != null) {
                        Text(
                            modifier = Modifier
                                .padding(top = 4.dp),
                            text = errorMessage,
                            style = regularXxs.copy(color = taltenexRed)
                        )
                    }
                }

                // Centered by the enclosing Column's horizontal alignment scope; the 72 dp top
                // padding separates it from the field block.
                GetBonusCardButton(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 72.dp, bottom = 24.dp),
                    onClick = onGetBonusCardClick
                )

                // Tinted with the same light grey as the section below, so the wave at the bottom
                // of the white block runs into the grey privacy area.
                Image(
                    modifier = Modifier
                        .fillMaxWidth()
                        // mirror the wave horizontally
                        .graphicsLayer(scaleX = -1f),
                    painter = painterResource(id = R.drawable.ic_wave_bottom),
                    contentScale = ContentScale.FillWidth,
                    colorFilter = ColorFilter.tint(taltenexLightGrey),
                    contentDescription = null
                )
            }

            // Grey privacy section that scrolls along with the white block above it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(taltenexLightGrey)
                    .padding(horizontal = 16.dp)
                    .padding(top = 32.dp, bottom = 32.dp)
            ) {
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = stringResource(id = R.string.bonuscard_add_privacy_headline),
                    style = lightXs.copy(color = taltenexBluishGrey)
                )

                // Created on each recomposition; it only forwards the target URL it receives to
                // onPrivacyLinkClick, which decides how the link is opened.
                val listener = InternalLinkTouchListener(openUrl = { targetUrl ->
                    onPrivacyLinkClick(targetUrl)
                })

                // textColor is converted with toArgb because this widget takes an Int color rather
                // than a Compose Color; the raw string resource is passed as-is for the widget to
                // render.
                HtmlTextWidget(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    rawText = stringResource(id = R.string.bonuscard_add_privacy_copy),
                    textSize = 11.sp,
                    lineHeight = null,
                    fontId = R.font.interstate_regular,
                    textColor = taltenexBluishGrey.toArgb(),
                    textAlign = TextAlign.Left,
                    onTouchListener = listener
                )
            }
        }

        // Uses the same onActivateClick as the field's action lambda, but leaves focus as it is.
        DynamicHeightButtonWidget(
            modifier = Modifier.fillMaxWidth(),
            buttonText = stringResource(id = R.string.family_card_activate),
            contentColor = taltenexYellowForeColor,
            backgroundColor = taltenexYellow,
            borderColor = taltenexYellowForeColor,
            textStyle = regularXs,
            icon = R.drawable.ic_arrow_right_18,
        ) { onActivateClick() }
    }
}

/**
 * Preview shows the empty, non-error state: blank card number, no error line, and no-op callbacks.
 */
@Preview
@Composable
private fun BonusCardAddScreenPreview() {
    BonusCardAddScreen(
        cardNumber = "",
        errorMessage = null,
        onCardNumberChange = {},
        onScanClick = {},
        onGetBonusCardClick = {},
        onActivateClick = {},
        onPrivacyLinkClick = {}
    )
}
