/*
 * Shows an error state as a white, padded column centred on both axes: a fixed-size image, an
 * optional headline, a message rendered as HTML, and an optional action button. Which optional
 * parts appear depends only on nullability. The headline row appears only when headline is
 * non-null. A non-null vm both adds the button row and enlarges the spacing beneath the message.
 */
package de.taltenex.features.errorcase.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.taltenex.R
import de.taltenex.features.core.domain.data.model.HxButtonVM
import de.taltenex.features.core.presentation.DynamicHeightButtonWidget
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.errorCaseHeadline

/**
 * The caller's modifier comes first in the chain, so its size constraints apply outside the white
 * background and the 16dp inner padding.
 */
@Composable
fun HalfScreenErrorCase(
    modifier: Modifier = Modifier,
    errorMessage: String, imageRes: Int, headline: String? = null,
    headlineColor: Color = taltenexBlue,
    textColor: Color = taltenexBluishGrey,
    vm: HxButtonVM? = null
) {
    // Arrangement.Center centres the rows vertically only when the caller gives the column more
    // height than its content needs.
    Column(
        modifier = modifier
            .background(color = taltenexWhite)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // requiredSize keeps the image at 200dp even when incoming constraints are smaller, so
            // a narrow container does not shrink it.
            Image(
                painter = painterResource(imageRes),
                contentDescription = "",
                modifier = Modifier
                    .requiredSize(200.dp)
            )
        }

        // A null headline removes the whole row, so the image sits directly above the message with
        // only the message's 16dp top padding between them.
        if (headline != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = headline,
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = headlineColor,
                    textAlign = TextAlign.Center,
                    style = errorCaseHeadline
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The message colour is passed as a packed ARGB int via toArgb(), and the padding is
            // chosen inside run so that one modifier chain serves both cases.
            HtmlTextWidget(
                modifier = Modifier
                    .fillMaxWidth()
                    .run {
                        // Leave room below the text when a button follows
                        if (vm != null) {
                            // With a button, the message keeps 16dp above it and gets 24dp below
                            // it.
                            padding(
                                start = 0.dp,
                                top = 16.dp,
                                end = 0.dp,
                                bottom = 24.dp
                            )
                        } else {
                            // Without a button, the column's own 16dp padding is the only space
                            // under the message.
                            padding(
                                start = 0.dp,
                                top = 16.dp,
                                end = 0.dp,
                                bottom = 0.dp
                            )
                        }
                    },
                rawText = errorMessage,
                textSize = 15.sp,
                fontId = R.font.ff_interstate_light,
                textColor = textColor.toArgb(),
                textAlign = TextAlign.Center
            )
        }

        // This is the same vm check that chose the message's bottom padding, so the button and its
        // extra spacing always appear together.
        if (vm != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The button's content and behaviour come entirely from vm.
                DynamicHeightButtonWidget(vm)
            }
        }
    }
}

@Preview(name = "GenericErrorCase", group = "ErrorCase", showBackground = true)
@Composable
fun HalfScreenErrorCasePreview() {
    // vm is left at its null default, so the preview shows the headline case with no button and no
    // bottom padding under the message.
    HalfScreenErrorCase(
        errorMessage = "something went wrong",
        imageRes = R.drawable.keine_suchergebnisse,
        headline = "something went wrong"
    )
}
