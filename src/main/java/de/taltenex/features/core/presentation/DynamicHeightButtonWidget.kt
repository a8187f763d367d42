/*
 * Draws a rounded, bordered button whose height grows with its label, followed by a trailing icon.
 * The overload that takes an HxButtonVM turns the model into colors and a width modifier, then
 * hands off to the full overload, which does all the drawing. The full overload puts a Row inside
 * a full-width Column that has optional 16dp side padding. The caller's modifier applies only to
 * that Row. The enabled flag fades the button and decides whether it responds to taps.
 */
package de.taltenex.features.core.presentation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.common.Constants.DISABLED_ALPHA
import de.taltenex.common.Constants.ENABLED_ALPHA
import de.taltenex.features.core.domain.data.model.HxButtonVM
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.hxButtonStyle

@Composable
@Deprecated("use newer version of DynamicHeightButtonWidget instead")
fun DynamicHeightButtonWidget(
    hxButtonVM: HxButtonVM
) {
    // Filled buttons draw the label and icon in the text style's color on the model's color.
    // Outlined buttons draw them in the model's color on white.
    val contentColor =
        if (hxButtonVM.filled) hxButtonVM.textStyle.color
        else hxButtonVM.color

    val backgroundColor =
        if (hxButtonVM.filled) hxButtonVM.color
        else taltenexWhite

    // This sizes only the inner Row, so a button without fullWidth wraps its content inside a
    // Column that is always full width.
    val modifier: Modifier = if (hxButtonVM.fullWidth) {
        Modifier.fillMaxWidth()
    } else {
        Modifier
    }

    // When the model has no borderColor, the border matches the content: the model's color for
    // outlined buttons, and the text color for filled ones.
    val borderColor = hxButtonVM.borderColor ?: contentColor

    // enabled, shape, horizontalPadding and minHeight keep their defaults here, so this path
    // always gives an enabled button with 4dp corners, side padding and the resource minimum
    // height.
    DynamicHeightButtonWidget(
        modifier = modifier,
        buttonText = hxButtonVM.label,
        backgroundColor = backgroundColor,
        borderColor = borderColor,
        contentColor = contentColor,
        textStyle = hxButtonVM.textStyle,
        icon = hxButtonVM.iconId,
        onClick = hxButtonVM.onClick
    )
}

/**
 * minHeight is only a lower bound from heightIn, so a long label or a large font scale makes the
 * button taller. icon must be a drawable resource id.
 */
@Composable
fun DynamicHeightButtonWidget(
    modifier: Modifier,
    buttonText: String,
    backgroundColor: Color,
    borderColor: Color,
    contentColor: Color,
    textStyle: TextStyle,
    enabled: Boolean = true,
    @DrawableRes icon: Int = R.drawable.ic_arrow_right_white_24,
    shape: Shape = RoundedCornerShape(4.dp),
    horizontalPadding: Boolean = true,
    minHeight: Dp = dimensionResource(id = R.dimen.buttonMinimumHeight),
    onClick: () -> Unit = {}
) {
    // The Column fills the width and adds 16dp on each side only when horizontalPadding is true.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .run { if (horizontalPadding) padding(horizontal = 16.dp) else this },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The caller's modifier comes first, so its width applies before heightIn. background and
        // border use the same shape, so the fill and the outline share their rounded corners.
        Row(
            modifier = modifier
                .heightIn(min = minHeight)
                .background(backgroundColor.copy(alpha = if (enabled) ENABLED_ALPHA else DISABLED_ALPHA), shape)
                .semantics {
                    // The Row carries buttonText as its description, and the Text and Icon are
                    // marked invisibleToUser. A screen reader therefore reads the label once, for
                    // the whole button.
                    contentDescription = buttonText
                }
                .border(
                    width = 1.dp,
                    color = borderColor.copy(alpha = if (enabled) ENABLED_ALPHA else DISABLED_ALPHA),
                    shape = shape
                )
                .run {
                    // When disabled, no clickable is added, so taps are ignored.
                    // alpha(DISABLED_ALPHA) then fades the whole Row, so the background and
                    // border, which already use DISABLED_ALPHA, are faded twice. The text and icon
                    // are faded once.
                    if (enabled) {
                        // remember keeps one interaction source across recompositions, so the
                        // ripple state survives redraws.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(),
                            onClick = onClick,
                        )
                    } else {
                        this.alpha(DISABLED_ALPHA)
                    }
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Matching grid_16 spacers at both ends keep the text and icon away from the edges.
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.grid_16)))
            // weight(1f, false) lets the label shrink and wrap when the Row is narrow without
            // stretching to fill space. This keeps the icon visible and lets the button grow
            // taller instead.
            Text(
                text = buttonText,
                color = contentColor,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .semantics { invisibleToUser() }
                    .weight(1f, false),
                style = textStyle,
            )
            // The icon is decorative and tinted with contentColor, so it always matches the label.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .semantics { invisibleToUser() }
                    .size(18.dp),
                tint = contentColor
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.grid_16)))
        }
    }
}

@Preview(
    name = "DynamicHeightButtonWidgetPreview",
    showBackground = true,
    group = "Components",
)
@Composable
fun DynamicHeightButtonWidgetFilledPreview() {
    // Filled case: blue fill with white content, stretched to full width.
    DynamicHeightButtonWidget(
        modifier = Modifier.fillMaxWidth(),
        buttonText = "Test",
        backgroundColor = taltenexBlue,
        borderColor = taltenexWhite,
        contentColor = taltenexWhite,
        textStyle = hxButtonStyle,
        icon = R.drawable.ic_arrow_right_18,
        onClick = {},
    )
}

@Preview(
    name = "DynamicHeightButtonWidgetPreview",
    showBackground = true,
    group = "Components",
)
@Composable
fun DynamicHeightButtonWidgetPreview() {
    // Outlined case: white fill with a red border and red content.
    DynamicHeightButtonWidget(
        modifier = Modifier.fillMaxWidth(),
        buttonText = "Test",
        backgroundColor = taltenexWhite,
        borderColor = taltenexRed,
        contentColor = taltenexRed,
        textStyle = hxButtonStyle,
        icon = R.drawable.ic_arrow_right_18,
        onClick = {},
    )
}

@Preview(
    name = "DynamicHeightButtonWidgetSmallFilledPreview",
    showBackground = true,
    group = "Components",
)
@Composable
fun DynamicHeightButtonWidgetSmallFilledPreview() {
    // A plain Modifier lets the Row wrap its content inside the padded Column.
    DynamicHeightButtonWidget(
        modifier = Modifier,
        buttonText = "Test",
        backgroundColor = taltenexBlue,
        borderColor = taltenexWhite,
        contentColor = taltenexWhite,
        textStyle = hxButtonStyle,
        icon = R.drawable.ic_arrow_right_18,
        onClick = {},
    )
}

/**
 * PreviewFontScale renders this at several font scales. The 200dp Row with a long label shows the
 * text wrapping and the height growing while the button is disabled.
 */
@PreviewFontScale
@Composable
fun DynamicHeightButtonWidgetSmallPreview() {
    Row(
        Modifier.width(200.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        DynamicHeightButtonWidget(
            modifier = Modifier,
            buttonText = "Standort-Freigabe anpassen",
            backgroundColor = taltenexWhite,
            borderColor = taltenexBlue,
            contentColor = taltenexBlue,
            textStyle = hxButtonStyle,
            enabled = false,
            icon = R.drawable.ic_arrow_right_18,
            onClick = {},
        )
    }
}
