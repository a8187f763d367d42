/*
 * Draws the copy text of a rich-text teaser from a theme world through HtmlTextWidget. Font, size,
 * color and alignment come from the copy's own settings, and an optional touch listener is passed
 * on.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import de.taltenex.features.common.ext.fromHex
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.features.core.presentation.getFontNameResourceId
import de.taltenex.features.themeworld.common.TextType
import de.taltenex.features.themeworld.domain.model.RichTextTeaser
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.features.themeworld.listener.ActionTouchListener
import de.taltenex.presentation.theme.taltenexBlack

/**
 * Padding is 16 dp at the sides and bottom, with none at the top. Text size and font resource are
 * both chosen from the copy's font name for the COPY text type. Line height is fixed at 20 sp.
 */
@Composable
fun RichTextWidget(
    modifier: Modifier,
    themeWorldItem: ThemeWorldItem,
    listener: ActionTouchListener? = null,
) {
    // Items of any other ThemeWorldItem type draw nothing, so this widget can be called with any
    // item.
    if (themeWorldItem !is RichTextTeaser) return

    // A teaser without copy draws nothing. Only one trailing <ef-p-end> marker is stripped, and
    // copy without a color falls back to TaltenexBlack.
    themeWorldItem.copy?.let { copy ->
        HtmlTextWidget(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
            rawText = copy.value.removeSuffix("<ef-p-end>"),
            textSize = getSmallTeaserFontSize(copy.fontName, TextType.COPY),
            fontId = getFontNameResourceId(copy.fontName, TextType.COPY),
            lineHeight = 20.sp,
            textColor = copy.color?.let { Color.fromHex(it).toArgb() } ?: taltenexBlack.toArgb(),
            textAlign = getTextAlign(copy.textAlign),
            onTouchListener = listener,
        )
    }
}
