/*
 * Draws a pill-shaped toggle with two options, where one segment shows as selected. ToggleButton
 * holds the selected index in remembered state and renders each option through ToggleButtonButton,
 * which styles itself from the selected flag. A click first moves the shared index and then runs
 * that option's own callback.
 */
package de.taltenex.presentation.general

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import de.taltenex.features.storefinder.common.StoreFinderScreenState
import de.taltenex.model.utils.maxSize30
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.presentation.theme.taltenexDarkGrey
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.toggleButtonText

@Composable
fun ToggleButton(
    firstButton: ToggleButtonData,
    secondButton: ToggleButtonData,
    state: StoreFinderScreenState? = StoreFinderScreenState.Map
) {
    // Map gives 0 and any other value, null included, gives 1. Because remember has no key, a
    // later change to state does not reset the selection.
    val index = remember { mutableStateOf(if (state==StoreFinderScreenState.Map) 0 else 1) }
    val data = listOf(firstButton, secondButton)
    // The 1.dp padding inside the 40.dp height leaves 38.dp, which is the height each button
    // receives.
    Row(
        Modifier
            .height(40.dp)
            .background(color = taltenexBlue, shape = RoundedCornerShape(CornerSize(96)))
            .padding(1.dp),
        verticalAlignment = Alignment.CenterVertically
        ) {
        // Only the option whose position equals index.value is drawn as selected. Its lambda
        // writes i back, so both buttons recompose with swapped styles.
        data.forEachIndexed { i, element ->
            ToggleButtonButton(element, i == index.value, 38.dp) {index.value = i}
        }
    }
}

@Composable
fun ToggleButtonButton(data: ToggleButtonData, selected: Boolean, height: Dp, onClick: () -> Unit) {
    // A selected option gets dark text on white. An unselected one gets white text on the row's
    // blue, so it blends into the track.
    val colorTextColor: Color = if (selected) taltenexDarkGrey else taltenexWhite
    val elevation = if (selected) ButtonDefaults.elevation(4.dp, 4.dp)
        else ButtonDefaults.elevation(0.dp, 0.dp)
    val colors = ButtonDefaults.buttonColors(backgroundColor = if (selected) taltenexWhite else taltenexBlue)
    val border = BorderStroke(0.dp, if (selected) taltenexWhite else taltenexBlue)
    val shape = RoundedCornerShape(CornerSize(96))
    // The index is updated before data.onClick runs, so the highlight moves even if the callback
    // does nothing.
    Button(
        onClick = {
                  onClick()
                  data.onClick.invoke()
                  },
        modifier = Modifier
            .height(height),
        colors = colors,
        elevation = elevation,
        border = border,
        shape = shape,
    ) {
        Text(
            text = data.buttonText,
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            color = colorTextColor,
            style = toggleButtonText.copy(fontSize = toggleButtonText.fontSize.maxSize30)
        )
    }
}

@Preview(
    name = "Toggle Button", group = "General", showBackground = true
)
@Composable
fun ToggleButtonPreview() {
    Row(
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .background(taltenexRed)
            .padding(8.dp)
    )
    {
        // No state is passed, so the default Map selects the first option.
        ToggleButton(
            ToggleButtonData("Karte") {},
            ToggleButtonData("Liste") {}
        )
    }
}
