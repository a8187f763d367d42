package de.taltenex.features.profile.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.profile.domain.model.RadioButton
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexGrey

/**
 * The shop country choice of the settings. A tap does not check the row itself: it sends the
 * button's value as the country code, and the fragment asks before it switches the shop.
 */
@Composable
fun ListRadioGroupWidget(
    radioButtons: List<RadioButton>,
    onEvent: (Event) -> Unit,
) {
    Column {
        radioButtons.forEachIndexed { index, button ->
            if (index > 0) HorizontalDivider(thickness = 1.dp, color = taltenexGrey)
            RadioButtonWidget(
                selected = button.isSelected,
                onClick = { onEvent(Event.OpenTarget(Event.Targets.SwitchCountry(button.value.toString()))) },
                headline = stringResource(button.titleResId),
            )
            button.copyResId?.let {
                Text(
                    text = stringResource(it),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                    style = lightXs.copy(color = taltenexBluishGrey),
                )
            }
        }
    }
}
