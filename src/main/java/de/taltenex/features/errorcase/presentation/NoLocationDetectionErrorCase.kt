/*
 * Renders a full-screen, vertically scrollable error screen made of a single Column: an optional
 * centered headline, a 200dp image, a centered message and one filled button. The text and image
 * default to resource values, so callers usually pass only onClick, which the button calls on each
 * tap. The preview at the end renders the same screen with explicit values equal to those
 * defaults.
 */
package de.taltenex.features.errorcase.presentation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.core.domain.data.model.HxButtonVM
import de.taltenex.features.core.presentation.DynamicHeightButtonWidget
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.presentation.theme.hxButtonStyle
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.noLocationDetectionErrorCaseHeadline
import de.taltenex.presentation.theme.noLocationDetectionErrorCaseMessage

/**
 * Default values call stringResource, so they resolve during composition. Passing null for
 * headline removes the headline text rather than showing an empty string.
 */
@Composable
fun NoLocationDetectionErrorCase(
    modifier: Modifier = Modifier,
    headline: String? = stringResource(id = R.string.errorcase_no_location_detection_headline),
    message: String = stringResource(id = R.string.errorcase_no_location_detection_message),
    @DrawableRes imageRes: Int = R.drawable.storefinder_no_location_detection,
    onClick: () -> Unit = {},
) {

    // Spacing is read from dimension resources rather than fixed dp values, so it follows whatever
    // the resource files define.
    val grid16: Dp = dimensionResource(id = R.dimen.grid_16)
    val grid24: Dp = dimensionResource(id = R.dimen.grid_24)
    val grid40: Dp = dimensionResource(id = R.dimen.grid_40)

    // Remembered so the scroll offset, starting at 0, survives recomposition.
    val scrollState: ScrollState = rememberScrollState(0)

    // The caller's modifier comes first, so its settings wrap the whole screen. Padding comes
    // after verticalScroll, so it is applied inside the scrolled content and scrolls with it.
    Column(
        modifier = modifier
            .background(color = taltenexWhite)
            .fillMaxSize()
            .verticalScroll(state = scrollState)
            .padding(all = grid16),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // When headline is null the Row still exists but has no child, so it takes no height.
            if (headline != null) {

                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = headline,
                    textAlign = TextAlign.Center,
                    style = noLocationDetectionErrorCaseHeadline,
                )

            }


        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            // Padding is applied inside the fixed 200dp square, so the drawn image is shorter. For
            // example, if grid24 were 24dp, the image would get 200 - 2 × 24 = 152dp of height and
            // the full 200dp of width.
            Image(
                painter = painterResource(id = imageRes),
                modifier = Modifier
                    .width(200.dp)
                    .height(200.dp)
                    .padding(top = grid24, bottom = grid24),
                contentDescription = "",
            )


        }

        // The bottom padding of grid40 separates the message from the button below it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = grid40, end = grid40, bottom = grid40),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = message,
                textAlign = TextAlign.Center,
                style = noLocationDetectionErrorCaseMessage,
            )


        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The label comes from the onboarding string resource. The lambda calls onClick when
            // tapped, and the default onClick does nothing.
            DynamicHeightButtonWidget(
                hxButtonVM = HxButtonVM(
                    label = stringResource(id = R.string.onboarding_02_next_confirm),
                    color = taltenexBlue,
                    filled = true,
                    textStyle = hxButtonStyle.copy(color = taltenexWhite),
                    onClick = { onClick() }
                )
            )

        }

    }

}

@Preview(
    name = "NoLocationDetectionErrorCase",
    group = "ErrorCase",
    showBackground = true
)
@Composable
fun NoLocationDetectionErrorCasePreview() {

    // No onClick is passed, so the preview's button uses the default onClick and does nothing.
    NoLocationDetectionErrorCase(
        headline = stringResource(id = R.string.errorcase_no_location_detection_headline),
        message = stringResource(id = R.string.errorcase_no_location_detection_message),
        imageRes = R.drawable.storefinder_no_location_detection,
    )

}
