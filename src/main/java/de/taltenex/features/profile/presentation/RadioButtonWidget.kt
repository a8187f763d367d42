/*
 * A full-width single-choice row: the headline takes the remaining width, then a Material radio
 * button follows, blue when selected and bluish grey otherwise. The caller supplies both the
 * selection state and the click handling.
 */
package de.taltenex.features.profile.presentation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import de.taltenex.presentation.theme.regularM
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.presentation.theme.taltenexBluishGrey

/**
 * One row of a single-choice list: the headline, then the radio button. A tap anywhere on the row
 * calls onClick; the row does not keep the selection itself.
 */
@Composable
fun RadioButtonWidget(
    selected: Boolean,
    onClick: () -> Unit,
    headline: String,
) {
    // selectable with Role.RadioButton makes the whole row one accessible radio item that reports
    // its selected state.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = selected, onClick = onClick, role = Role.RadioButton)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the headline all the width left over, which keeps the radio button at
        // the row's end.
        Text(
            text = headline,
            modifier = Modifier.weight(1f),
            style = regularM.copy(color = taltenexBlack),
        )
        // onClick = null gives the button no click target of its own, so a tap reaches only the
        // row's selectable and onClick runs once.
        RadioButton(
            selected = selected,
            onClick = null,
            colors = RadioButtonDefaults.colors(
                selectedColor = taltenexBlue,
                unselectedColor = taltenexBluishGrey,
            ),
        )
    }
}
