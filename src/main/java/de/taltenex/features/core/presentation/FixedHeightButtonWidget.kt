/*
 * Draws a rounded, 40dp-high button with a one-line label that is cut off with an ellipsis and a
 * tinted icon after it, in two overloads. One overload takes a plain label string and the other
 * takes a Button model. Each overload puts its accessibility description on the outer Surface and
 * hides the inner Text and Image from accessibility, so a screen reader announces the button as
 * one element. In both, the flexibleHeight flag picks the height mode: either a fixed 40dp with
 * padding divided by the font scale, or a minimum of 40dp with fixed padding. A preview renders
 * the model overload in its disabled state.
 */
package de.taltenex.features.core.presentation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.common.Constants.DISABLED_ALPHA
import de.taltenex.common.Constants.ENABLED_ALPHA
import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.core.domain.data.model.LinkActionType
import de.taltenex.features.themeworld.domain.model.Button
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.presentation.theme.regularXs

/**
 * Renders the disabled model overload with a long label at several font scales and screen sizes,
 * which shows how ellipsis and the font-scaled padding behave.
 */
@PreviewFontScale
@PreviewScreenSizes
@Composable
fun ButtonWidgetPreview() = FixedHeightButtonWidget(
    button = Button(
        label = "Test der etwas länger ist als er oll",
        linkAction = LinkAction(
            type = LinkActionType.CATEGORY,
            target = "",
            secondaryId = null,
            trackingInfo = null,
            anchor = null
        ),
        backgroundColor = "#f00",
        textColor = "#fff",
    ),
    color = taltenexRed,
    contentColor = Color.Black,
    enabled = false,
)

/**
 * Clicks fire only when enabled and clickable are both true; unlike the model overload, this one
 * applies no alpha change when disabled.
 */
@Composable
fun FixedHeightButtonWidget(
    label: String,
    modifier: Modifier = Modifier.fillMaxWidth(),
    color: Color,
    contentColor: Color,
    text: String? = null,
    // Border color; falls back to the background color when not set.
    borderColor: Color? = null,
    // Whether the button reacts to clicks; combined with enabled.
    clickable: Boolean = true,
    icon: Int = R.drawable.ic_arrow_right_white_24,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    flexibleHeight: Boolean = false,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
) {
    // This is the unitless font scale factor, not pixels. It is used only to
    // shrink padding in fixed-height mode.
    val fontScale = LocalContext.current.resources.configuration.fontScale
    val shape = RoundedCornerShape(4.dp)
    val border = BorderStroke(
        width = 1.dp,
        color = borderColor ?: color,
    )
    val contentDescription = label
    Surface(
        modifier = modifier
            // A11y is handled here by the outer clickable box
            .semantics {
                // The label becomes the only spoken text for the whole button, because the
                // children below opt out of accessibility.
                this.contentDescription = contentDescription
            }
            .clickable(
                enabled = enabled && clickable,
                onClick = onClick,
            ),
        shape = shape,
        color = color,
        contentColor = contentColor,
        border = border,
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier
                .then(
                    if (flexibleHeight) {
                        // Flexible mode sets only a minimum height, so the row can grow taller at
                        // large font scales, with 12dp of vertical breathing room.
                        Modifier
                            .heightIn(min = 40.dp)
                            .padding(horizontal = 8.dp, vertical = 12.dp)
                    } else {
                        // Fixed mode divides the padding by the font scale to leave more room for
                        // text inside 40dp: a scale of 2.0 gives 4dp of padding, and a scale of
                        // 0.85 gives about 9.4dp.
                        Modifier
                            .height(40.dp)
                            .padding(8.dp / fontScale)
                    }
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f, fill = false) lets the label use the leftover width but no more than it
            // needs, so a long label ellipsizes instead of pushing the icon out, and a short one
            // stays centered next to it.
            Text(
                text = label,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .padding(start = 8.dp)
                    // A11y is handled by the outer clickable box
                    .semantics {
                        invisibleToUser()
                    },
                style = regularXs.copy(color = contentColor),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                onTextLayout = { onTextLayout?.invoke(it) },
            )
            // The icon is decorative here and is tinted with contentColor, whatever colors the
            // drawable itself has.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    // A11y is handled by the outer clickable box
                    .semantics {
                        invisibleToUser()
                    }
                    .size(18.dp),
                colorFilter = ColorFilter.tint(contentColor),
            )
        }
    }
}

/**
 * There is no separate clickable flag here, so only enabled controls whether taps reach onClick;
 * onTextLayout is forwarded from every layout pass of the label.
 */
@Composable
fun FixedHeightButtonWidget(
    button: Button,
    modifier: Modifier = Modifier.fillMaxWidth(),
    color: Color,
    contentColor: Color,
    text: String? = null,
    icon: Int = R.drawable.ic_arrow_right_white_24,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    flexibleHeight: Boolean = false,
    // Provides access to the measured text layout so callers can detect ellipsis/overflow.
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
) {
    val fontScale = LocalContext.current.resources.configuration.fontScale
    // The alpha is DISABLED_ALPHA when disabled and ENABLED_ALPHA otherwise; it dims the border,
    // label and icon but not the surface background.
    val alpha = DISABLED_ALPHA.takeIf { !enabled } ?: ENABLED_ALPHA
    // The label is spoken only when the link action has no anchor; with an anchor set, the
    // description is the prefix string resource alone, not the label.
    val contentDescription = button.label.takeIf {
        button.linkAction.anchor == null
    } ?: stringResource(R.string.label_a11y_custom_action_anchor_prefix)
    val shape = RoundedCornerShape(4.dp)
    val border = BorderStroke(
        width = 1.dp,
        color = color.copy(alpha = alpha),
    )
    Surface(
        modifier = modifier
            .semantics {
                this.contentDescription = contentDescription
            }
            .let {
                // When disabled, no clickable modifier is added at all, so the surface gets no
                // click semantics and shows no ripple.
                if (enabled) it.clickable {
                    onClick()
                } else {
                    it
                }
            },
        shape = shape,
        color = color,
        contentColor = contentColor,
        border = border,
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier
                .then(
                    if (flexibleHeight) {
                        Modifier
                            .heightIn(min = 40.dp)
                            .padding(horizontal = 8.dp, vertical = 12.dp)
                    } else {
                        // Same font-scale padding as the string overload, for example 8dp / 1.5 ≈
                        // 5.3dp at a scale of 1.5.
                        Modifier
                            .height(40.dp)
                            .padding(8.dp / fontScale)
                    }
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label color takes the computed alpha, so disabled text is dimmed even though the
            // style comes from regularXs.
            Text(
                text = button.label,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .padding(start = 8.dp)
                    .semantics { invisibleToUser() },
                style = regularXs.copy(color = contentColor.copy(alpha = alpha)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                onTextLayout = { onTextLayout?.invoke(it) },
            )
            // The icon tint uses the same alpha as the label, so both dim together when disabled.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .semantics { invisibleToUser() }
                    .size(18.dp),
                colorFilter = ColorFilter.tint(contentColor.copy(alpha = alpha)),
            )
        }
    }
}
