/*
 * Draws one key/value entry as a column: the key with an optional arrow icon, the value below it,
 * then a spacer and a divider. For an expandable entry, a tap on the column flips the expanded
 * state and launches a coroutine that animates the arrow's rotation. The value appears or hides
 * through AnimatedVisibility. Both the expanded flag and the arrow angle are remembered, so they
 * survive recomposition.
 */
package de.taltenex.features.data_layer.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.common.Constants.ANIMATION_OPEN_TIME
import de.taltenex.common.Constants.ARROW_CLOSE_ROTATION
import de.taltenex.common.Constants.ARROW_OPEN_ROTATION
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.lightM
import de.taltenex.presentation.theme.regularM
import kotlinx.coroutines.launch

@Composable
fun LayerEntryWidget(key: String, value: String, expandable: Boolean) {
    // Non-expandable entries always show their value.
    val isExpanded = remember { mutableStateOf(!expandable) }
    // Starts at the angle that matches the initial state, so an expandable entry first shows the
    // closed arrow.
    val arrowRotation = remember { Animatable(if (isExpanded.value) ARROW_OPEN_ROTATION else ARROW_CLOSE_ROTATION) }
    val coroutineScope = rememberCoroutineScope()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(8.dp)
            .then(
                if (expandable) {
                    // Only expandable entries get a click handler; the others get the plain
                    // Modifier, so tapping them does nothing.
                    Modifier.clickable {
                        isExpanded.value = !isExpanded.value
                        coroutineScope.launch {
                            // The target is read after the flip, so it matches the new state; a
                            // new animateTo cancels a running one, so quick repeated taps end at
                            // the last state's angle.
                            arrowRotation.animateTo(if (isExpanded.value) ARROW_OPEN_ROTATION else ARROW_CLOSE_ROTATION, tween(ANIMATION_OPEN_TIME, 0, LinearEasing))
                        }
                    }
                } else {
                    Modifier
                }
            ),
    ) {
        // SpaceBetween pushes the arrow to the far edge of the full-width row.
        Row(horizontalArrangement = Arrangement.Absolute.SpaceBetween, modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            Text(text = key, style = lightM.copy(color = taltenexBluishGrey))
            if (expandable) {
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_down),
                    contentDescription = null,
                    modifier = Modifier.rotate(arrowRotation.value),
                )
            }
        }
        // A non-expandable entry is visible from the first frame and never toggles, so its value
        // shows without animation.
        AnimatedVisibility(visible = isExpanded.value) {
            Text(text = value, style = regularM.copy(color = taltenexBluishGrey))
        }

        Spacer(modifier = Modifier.height(8.dp))
        Divider(color = taltenexLightGrey)
    }
}

@Preview
@Composable
fun LayerEntryWidgetPreview() {
    // Shows the expandable case, which starts collapsed with only the key and arrow.
    LayerEntryWidget(key = "username", value = "example", true)
}
