/*
 * Supplies two ready-made composable bodies: a yellow-tinted close icon and a row with a success
 * label followed by a right-pointing arrow. Both take their colour from the same theme value, so
 * the icon and label stay one colour. Being vals in an object, each lambda is built once and the
 * same instance is shared by every caller.
 */
package de.taltenex.features.bonuscard.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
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
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.presentation.components.NavigationIcon
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.presentation.theme.regularXs

object ComposableSingletonsBonusCardHowToScreen {

    /**
     * The icon image and its accessibility description both come from the same
     * NavigationIcon.Close entry, so they stay matched.
     */
    internal val lambda1187901351: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(NavigationIcon.Close.paintId),
            contentDescription = stringResource(NavigationIcon.Close.contentDescriptionId),
            tint = taltenexYellowForeColor,
        )
    }

    /**
     * The minimum height of 40dp keeps the row usable when the label is short, while larger text
     * can still make it taller.
     */
    internal val lambda1618563353: @Composable (() -> Unit) = {
        Row(
            modifier = Modifier
                .heightIn(min = 40.dp)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.success_button),
                style = regularXs.copy(
                    color = taltenexYellowForeColor,
                ),
            )
            // The fixed 8dp gap separates the label from the arrow whatever the label's length.
            Spacer(modifier = Modifier.width(8.dp))
            // The description is null because the label already carries the meaning, so
            // accessibility services pass over this decorative arrow.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right_18),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = taltenexYellowForeColor,
            )
        }
    }
}
