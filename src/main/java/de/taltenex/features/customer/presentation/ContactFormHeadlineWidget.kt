/*
 * Lays out the contact form's intro block: a title, a body paragraph and an HTML-rendered hint,
 * with 16 dp spacers above, between and below them. It has no container of its own, so the
 * caller's layout arranges the pieces, and the optional listener is only handed on to the hint
 * widget.
 */
package de.taltenex.features.customer.presentation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import de.taltenex.R
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.features.themeworld.listener.ActionTouchListener
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularM

@Composable
fun ContactFormHeadlineWidget(
    listener: ActionTouchListener? = null,
) {
    Spacer(modifier = Modifier.height(16.dp))

    Text(
        text = stringResource(R.string.contact_form_intro_title),
        style = regularM.copy(color = taltenexBlack)
    )

    Spacer(modifier = Modifier.height(16.dp))

    Text(
        text = stringResource(R.string.contact_form_intro_body),
        style = lightXs.copy(color = taltenexBlack)
    )

    Spacer(modifier = Modifier.height(16.dp))

    // The hint takes its size, font and colour as separate arguments instead of a TextStyle, and
    // the colour as an ARGB Int, so the theme colour is converted with toArgb().
    HtmlTextWidget(
        modifier = Modifier,
        rawText = stringResource(R.string.contact_form_intro_jobs_hint),
        textSize = 15.sp,
        fontId = R.font.ff_interstate_light,
        textColor = taltenexBluishGrey.toArgb(),
        onTouchListener = listener,
    )

    Spacer(modifier = Modifier.height(16.dp))
}
