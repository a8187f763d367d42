/*
 * Shows the feed's error state for when no feed data is available, built on GenericErrorCase with
 * a fixed image, a filled reload button and the red theme colour; the caller supplies the title,
 * message, button colour and retry action.
 */
package de.taltenex.features.feed.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import de.taltenex.R
import de.taltenex.features.core.domain.data.model.HxButtonVM
import de.taltenex.features.errorcase.presentation.GenericErrorCase
import de.taltenex.presentation.theme.taltenexRed

@Composable
fun FeedNoDataErrorCaseWidget(
    modifier: Modifier = Modifier,
    headline: String,
    errorMessage: String,
    buttonColor: Color,
    onRetry: () -> Unit = {}
) {
    // The button label is read from string resources, so it follows the device locale.
    val reload = stringResource(R.string.reload_button)
    // The onClick lambda is remembered with onRetry as its key, so the same instance is kept
    // across recompositions until a different onRetry is passed in.
    GenericErrorCase(
        modifier = modifier,
        errorMessage = errorMessage,
        image = R.drawable.keine_suchergebnisse,
        button = HxButtonVM(
            label = reload,
            color = buttonColor,
            iconId = R.drawable.ic_retry_24,
            filled = true,
            onClick = remember(onRetry) {{ onRetry() }},
        ),
        title = headline,
        primaryColor = taltenexRed
    )
}
