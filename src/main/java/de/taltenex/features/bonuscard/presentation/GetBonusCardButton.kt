/*
 * Renders a tappable row that shows the get-card label followed by a right-arrow icon, both tinted
 * bluish grey. The caller supplies the click action and may pass layout through modifier, which is
 * applied before the row's own click, semantics and padding.
 */
package de.taltenex.features.bonuscard.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.regularXs

@Composable
fun GetBonusCardButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clickable comes before padding, so the 8.dp padding lies inside the touch area. Merging
    // descendants lets accessibility services read the label and the click action as one element.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .semantics(mergeDescendants = true) { }
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.bonuscard_get_card_button),
            style = regularXs.copy(color = taltenexBluishGrey),
        )
        Spacer(Modifier.width(8.dp))
        // The icon has no content description because it is decorative, and the merged row already
        // announces the label text.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right_18),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = taltenexBluishGrey,
        )
    }
}
