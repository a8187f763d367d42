/*
 * Compose modifiers: a click without a ripple, and a sweeping grey gradient used as a loading
 * placeholder. Both use composed, so each call site keeps its own remembered state.
 */
@file:JvmName("ModifierKt")

package de.taltenex.features.common.ext

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.IntSize
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexLightGrey

fun Modifier.noRippleClickable(
    enabled: Boolean = true,
    role: Role? = null,
    onClick: () -> Unit,
): Modifier = composed {
    // Remembered so the same source survives recomposition, and passing a null indication removes
    // the ripple.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        role = role,
        onClick = onClick
    )
}


fun Modifier.shimmerEffect(): Modifier = composed {
    // Starts at zero, so the animation range stays empty until layout reports the real size.
    var size by remember { mutableStateOf(IntSize.Zero) }
    val transition = rememberInfiniteTransition()
    // Sweeps from -2w to 2w every 1000 ms, so a width of 100 runs from -200 to 200 and repeats.
    val startOffsetX by transition.animateFloat(
        initialValue = -2 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(animation = tween(1000))
    )
    // The light-dark-light gradient spans one width diagonally, shifted by the animated offset.
    background(
        brush = Brush.linearGradient(
            listOf(
                taltenexLightGrey,
                taltenexGrey,
                taltenexLightGrey,
            ),
            start = Offset(startOffsetX, 0f),
            end = Offset(startOffsetX + size.width.toFloat(), size.height.toFloat())
        )
    )
        .onGloballyPositioned {
            // Storing the measured size recomposes the modifier and widens the animation bounds.
            size = it.size
        }
}
