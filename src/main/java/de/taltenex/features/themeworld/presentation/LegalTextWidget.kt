/*
 * Renders a legal-text theme-world item as small, left-aligned, black HTML text whose copy is
 * prefixed by a row of asterisks, passing an optional touch listener through to the HTML text
 * widget.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import de.taltenex.R
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.features.themeworld.domain.model.LegalText
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.features.themeworld.listener.ActionTouchListener
import de.taltenex.presentation.theme.taltenexBlack

@Composable
fun LegalTextWidget(
    themeWorldItem: ThemeWorldItem,
    listener: ActionTouchListener? = null
) {
    // Only LegalText items produce output; any other ThemeWorldItem renders nothing.
    when (themeWorldItem) {
        is LegalText -> {
            // For example, starCount 3 and copy "Lorim ipsum" give "*** Lorim ipsum"; with
            // starCount 0 the text starts with a bare space.
            val copy = buildString {
                append("*".repeat(themeWorldItem.starCount))
                append(" ")
                append(themeWorldItem.copy)
            }
            // The listener defaults to null, so text shown without one gets no touch handler.
            HtmlTextWidget(
                Modifier,
                rawText = copy,
                textSize = 11.sp,
                fontId = R.font.interstate_light,
                textColor = taltenexBlack.toArgb(),
                textAlign = TextAlign.Left,
                onTouchListener = listener
            )
        }
    }
}

@Preview(showBackground = true, name = "LegalTextWidget", group = "ThemeWorld")
@Composable
fun LegalTextWidgetPreview() {
    LegalTextWidget(
        LegalText(3, "Lorim ipsum", emptyList())
    )
}
