/*
 * Renders one tappable profile list row from a ProfileEntry: an optional leading icon, a title
 * with optional secondary copy, and a trailing icon that is either a warning or an arrow.
 * ProfileEntryWidget reads the item's fields to decide which parts appear, and the previews feed
 * it entries that switch those fields on and off. The row holds no state beyond its interaction
 * source, so all content comes from the item and all behaviour from the onClick callback.
 */
package de.taltenex.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.profile.domain.model.ProfileEntry
import de.taltenex.presentation.theme.taltenexMidGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.listRow
import de.taltenex.presentation.theme.listRowCopy

/**
 * The caller's modifier is applied before clickable, and padding comes after background, so the
 * ripple and the white background both cover the padded area. Default padding is 16 dp
 * horizontally and 24 dp vertically, and the default onClick does nothing.
 */
@Composable
fun ProfileEntryWidget(
    item: ProfileEntry,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 24.dp),
    onClick: () -> Unit = {},
) {
    // Remembered so the same interaction source survives recomposition; a new one on each pass
    // would lose the press state the ripple is drawing from.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                onClick = onClick,
            )
            .fillMaxWidth()
            .background(taltenexWhite)
            .padding(padding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // When iconRes is null this whole block is skipped, spacer included, so the title starts
        // right at the left padding instead of 40 dp in (24 dp icon plus 16 dp gap).
        item.iconRes?.let { iconRes ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = taltenexMidGrey,
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
        }
        // The weight makes this column take all width left over by the icons, which pushes the
        // trailing icon to the right edge even when the title is short.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is rendered through toString, so whatever type ProfileEntry gives it
            // appears as that string form.
            Text(
                text = item.title.toString(),
                style = listRow,
            )

            // Without copy, only the title is shown; the copy keeps the listRowCopy style but
            // takes its colour and line breaking from the item.
            item.copy?.let {
                Text(
                    text = it,
                    style = listRowCopy.copy(
                        color = item.copyColor,
                        lineBreak = item.copyLineBreak
                    ),
                )
            }
        }
        // Keeps a fixed 16 dp gap between the text and the trailing icon even when the text column
        // is at full width.
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The warning replaces the arrow rather than adding to it, so exactly one trailing
            // icon is drawn either way.
            if(item.showWarning) {
                // Color.Unspecified leaves the drawable's own colours, unlike the grey tint used
                // for the arrow and the leading icon.
                Icon(
                    painter = painterResource(R.drawable.ic_no_permission_24dp),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified,
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right_24),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = taltenexMidGrey,
                )
            }
        }
    }
}

/**
 * Warning on, with copy and a leading icon: shows every optional part at once.
 */
@Composable
@Preview(showBackground = true, name = "ProfileEntryWidget", group = "Profile")
fun ProfileEntryWidgetPreview() {
    ProfileEntryWidget(
        ProfileEntry(
            title = stringResource(id = R.string.login_button),
            iconRes = R.drawable.ic_settings_24,
            copy = stringResource(id = R.string.profile_card_login_copy),
            showWarning = true
        )
    )
}

/**
 * Warning off and copy null, so the row has only the leading icon, the title and the arrow.
 */
@Composable
@Preview(showBackground = true, name = "ProfileEntryWidget", group = "Profile")
fun ProfileEntryWidgetNoWarningPreview() {
    ProfileEntryWidget(
        ProfileEntry(
            title = stringResource(id = R.string.login_button),
            iconRes = R.drawable.ic_settings_24,
            copy = null,
            showWarning = false
        )
    )
}


/**
 * Warning off, with both copy and a leading icon present.
 */
@Composable
@Preview(showBackground = true, name = "ProfileEntryWidget", group = "Profile")
fun ProfileEntryWidgetNoWarningNoCopyPreview() {
    ProfileEntryWidget(
        ProfileEntry(
            title = stringResource(id = R.string.login_button),
            iconRes = R.drawable.ic_settings_24,
            copy = stringResource(id = R.string.profile_card_login_copy),
            showWarning = false
        )
    )
}


/**
 * iconRes is null, so neither the leading icon nor its spacer is drawn.
 */
@Composable
@Preview(showBackground = true, name = "ProfileEntryWidget", group = "Profile")
fun ProfileEntryWidgetNoWarningNoCopyNoPrefixIconPreview() {
    ProfileEntryWidget(
        ProfileEntry(
            title = stringResource(id = R.string.login_button),
            iconRes = null,
            copy = stringResource(id = R.string.profile_card_login_copy),
            showWarning = false,
        )
    )
}
