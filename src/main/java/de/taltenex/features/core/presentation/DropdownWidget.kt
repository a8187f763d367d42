/*
 * Draws a bordered row that looks like a closed dropdown, with a label on the left and a down
 * arrow on the right, and reports taps through onClick. The enabled flag dims the whole row to 30%
 * opacity and drops the click handling. The warning flag turns only the label red. The three
 * previews render the default, disabled and warning states.
 */
package de.taltenex.features.core.presentation

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.presentation.theme.regularXs

/**
 * The default width of 0.dp adds no minimum, so the row is as wide as its content unless a width
 * is given; the height is never below 40.dp.
 */
@Composable
fun DropdownWidget(
    text: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    width: Dp = 0.dp,
    enabled: Boolean = true,
    warning: Boolean = false,
    onClick: () -> Unit,
) {
    // Only the label follows the warning flag; the arrow stays bluish grey either way.
    val textColor = if (warning) taltenexRed else taltenexBluishGrey

    // Alpha comes before border, so the border fades with the content when disabled. Clickable
    // comes before padding, so the ripple and tap area cover the padded edges too.
    Row(
        modifier = modifier
            .widthIn(min = width)
            .heightIn(min = 40.dp)
            .alpha(if (enabled) 1f else .3f)
            // Only clickable while enabled
            .then(
                if (enabled) {
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = onClick
                    )
                } else {
                    // An empty Modifier leaves the chain unchanged, so while disabled there is no
                    // ripple and onClick is never invoked.
                    Modifier
                }
            )
            .border(
                width = 1.dp,
                color = taltenexGrey,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 8.dp)
            .semantics { this.contentDescription = contentDescription },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            style = regularXs.copy(color = textColor)
        )

        // A null description keeps the arrow out of accessibility output, since the row's
        // semantics already describe the widget.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_down_18dp),
            contentDescription = null,
            tint = taltenexBluishGrey
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun DropdownWidgetPreview() {
    DropdownWidget(
        text = "XL",
        contentDescription = "Größe: XL",
        onClick = { }
    )
}

@Preview(showBackground = true)
@Composable
private fun DropdownWidgetDisabledPreview() {
    // Shows the 30% opacity state.
    DropdownWidget(
        text = "XL",
        contentDescription = "Größe: XL",
        enabled = false,
        onClick = { }
    )
}

@Preview(showBackground = true)
@Composable
private fun DropdownWidgetWarningPreview() {
    // Shows the red label with the unchanged grey arrow.
    DropdownWidget(
        text = "XL",
        contentDescription = "Größe: XL",
        warning = true,
        onClick = { }
    )
}
