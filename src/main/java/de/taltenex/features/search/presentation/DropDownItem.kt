/*
 * Renders one dropdown entry as a full-width clickable row with a bounded ripple: the title on the
 * left and, if requested, an icon on the right. Screen readers get a single description built on
 * the row from the optional selection phrase, the prefix and the title. The visible text is hidden
 * from them so the title is not read twice.
 */
package de.taltenex.features.search.presentation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import de.taltenex.R

@Composable
fun DropDownItem(
    title: String,
    selected: Boolean,
    a11yPrefix: String,
    textStyle: TextStyle,
    showClear: Boolean,
    @DrawableRes icon: Int,
    onClick: () -> Unit
) {
    // The selection phrase is added only when the item is selected; otherwise it contributes
    // nothing.
    val selectedA11Y =
        if (selected) stringResource(id = R.string.pds_a11y_dropdown_selection) else ""
    val a11yText = "$selectedA11Y $a11yPrefix: $title"
    // Remembered so the same interaction source, and with it the ripple state, survives
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                // Without a prefix the description falls back to the bare title, so it never ends
                // up as a dangling label followed by a colon.
                if (a11yPrefix != "") {
                    contentDescription = a11yText
                } else {
                    contentDescription = title
                }
            }
            .fillMaxWidth()
            .clickable(
                interactionSource,
                indication = ripple(bounded = true),
                onClick = onClick
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // invisibleToUser keeps this text out of the accessibility tree, because the row's
        // description already contains the title.
        Text(
            text = title,
            modifier = Modifier
                .padding(16.dp)
                .semantics(mergeDescendants = false) { invisibleToUser() },
            style = textStyle
        )
        if (showClear) {
            val clearText = stringResource(id = R.string.modal_view_cancel)
            val clickableModifier =
                (if (icon == R.drawable.ic_fieldclear) {
                    Modifier
                        .clickable(onClick = onClick)
                        .semantics(mergeDescendants = false) {
                            contentDescription = clearText
                        }
                } else {
                    // Any other icon stays decorative, with a null description, so taps on it fall
                    // through to the row.
                    Modifier
                })
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .then(clickableModifier)
            )
        }
    }
}
