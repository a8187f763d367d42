/*
 * Renders a tappable filter chip: a Row with a background and a rounded border, showing a centered
 * title and, when a painter is given, a tinted square icon after it. All colors come from the
 * FilterItemColor, and clicks go to onClick. The widget holds no selection state of its own, so
 * the caller picks the colors for each state. The two previews render it once without an icon and
 * once with one.
 */
package de.taltenex.features.search.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.search.domain.model.FilterItemColor
import de.taltenex.model.utils.maxSize30
import de.taltenex.model.utils.getScreenDensityFontScale
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexMidGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.regularXs

/**
 * Displays text and an optional icon on a colored background.
 *
 * Height of the button adapts to the current font size to ensure that the text fits the height.
 *
 * @param modifier Any Modifier to apply to this FilledCheckBoxWidget.
 * @param title Text shown in the middle of the component.
 * @param painter Optional icon shown on the right part of the component.
 * @param filterColor Foreground, background and border colors.
 * @param onClick Function invoked in case of a click.
 */
@Composable
fun FilledCheckBoxWidget(
    modifier: Modifier = Modifier,
    title: String,
    painter: Painter? = null,
    filterColor: FilterItemColor,
    onClick: () -> Unit = {},
) {
    // Remembered so the same interaction source, and the ripple state it carries, survives
    // recompositions instead of being recreated on each one.
    val interactionSource = remember { MutableInteractionSource() }

    // Height grows with the value from getScreenDensityFontScale, capped at 20dp extra. For
    // example, 1.0 gives 48dp, 1.5 gives 48+10=58dp, and 2.0 or more gives 68dp. Values below 1
    // shrink it, so 0.85 gives 45dp. The ripple is bounded to the row.
    Row(
        modifier = modifier
            .height(48.dp + 20.dp * minOf(getScreenDensityFontScale() - 1f, 1f))
            .background(filterColor.backgroundColor)
            .border(1.dp, filterColor.borderColor, RoundedCornerShape(4.dp))
            .clickable(interactionSource = interactionSource, indication = ripple(bounded = true), onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without an icon the text gets 8dp on both sides. With an icon the end padding is
        // dropped, so the icon follows the text directly.
        val modifierText = when (painter) {
            null -> Modifier.padding(start = 8.dp, end = 8.dp)
            else -> Modifier.padding(start = 8.dp)
        }

        // The text is marked invisibleToUser, so accessibility services skip it. Its font size is
        // passed through maxSize30 before use.
        Text(modifier = modifierText.semantics(mergeDescendants = false, properties = { invisibleToUser() }).wrapContentSize(), textAlign = TextAlign.Center, text = title,
            style = regularXs.copy(color = filterColor.textColor, fontSize = regularXs.fontSize.maxSize30))

        if (painter != null) {
            // aspectRatio(1f) makes the icon as wide as the row is tall, and the 8dp top and
            // bottom padding insets the glyph within that square. Like the text, it is hidden from
            // accessibility services.
            Icon(
                painter = painter,
                tint = filterColor.iconColor,
                contentDescription = null,
                modifier = Modifier.aspectRatio(1f).padding(top = 8.dp, bottom = 8.dp).semantics(mergeDescendants = false, properties = { invisibleToUser() })
            )
        }
    }
}

@Composable
@Preview
fun FilledCheckBoxWidgetPreview() {
     // Preview of the title-only branch, where the text keeps padding on both sides.
     FilledCheckBoxWidget(title = "Preis aufsteigend", filterColor = FilterItemColor(
        textColor = taltenexBluishGrey,
        iconColor = taltenexMidGrey,
        backgroundColor = taltenexGrey,
        borderColor = taltenexWhite
    ))
}

@Composable
@Preview
fun FilledCheckBoxWidgetWithImagePreview() {
    // Preview of the icon branch, using the arrow-down drawable.
    FilledCheckBoxWidget(
        title = "test", filterColor = FilterItemColor(
            textColor = taltenexBluishGrey,
            iconColor = taltenexMidGrey,
            backgroundColor = taltenexGrey,
            borderColor = taltenexWhite
        ), painter = painterResource(R.drawable.ic_arrow_down), onClick = {}
    )
}
