/*
 * Renders the centred header block of the consent detail list: a headline, then HTML-formatted
 * body copy, each followed by 16dp spacing.
 */
package de.taltenex.features.onboarding.presentation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.taltenex.R
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.regularL

/**
 * As a LazyItemScope extension it can only run inside a lazy list item. It has no wrapping layout,
 * so its children go straight into the caller's item.
 */
@Composable
internal fun LazyItemScope.ProfileDescriptionWidget() {
    Text(
        text = stringResource(R.string.onboarding_06_headline),
        modifier = Modifier.fillMaxWidth(),
        style = regularL.copy(color = taltenexBluishGrey),
        textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(16.dp))
    // The copy is passed as raw HTML, and HtmlTextWidget takes the colour as an ARGB Int, hence
    // toArgb on the theme colour.
    HtmlTextWidget(
        modifier = Modifier,
        rawText = stringResource(R.string.onboarding_06_copy),
        textAlign = TextAlign.Center,
        textSize = 15.sp,
        fontId = R.font.interstate_light,
        textColor = taltenexBluishGrey.toArgb()
    )
    Spacer(modifier = Modifier.height(16.dp))
}
