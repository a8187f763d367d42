/*
 * Shows short messages as a bar that slides in from the top and is hidden after a timeout, by a
 * left swipe or by a tap. Callers queue a message on a SnackbarHostState with
 * showTaltenexSnackbar, and TaltenexSnackbarHost reads that state's current data to drive the
 * timer and the slide animation. The host keeps the last shown data in local state so the content
 * stays visible while it slides out. SwipeableSnackbar picks the icon type from the visuals and
 * renders TaltenexSnackbar.
 */
package de.taltenex.presentation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalAccessibilityManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.lightXxs
import kotlinx.coroutines.delay

/**
 * Base display time in milliseconds, which the accessibility manager may lengthen for users who
 * need more time.
 */
private const val HIDE_DELAY_MS = 5000L

/**
 * Used for both the slide-in and the slide-out, so appearing and hiding take equally long.
 */
private const val ANIMATION_DURATION_MS = 200

/**
 * Bezeichnet ein Snackbar der Taltenex App.
 *
 * @param message Text der Nachricht.
 * @param type Typ des Snackbar.
 * @param onClick Wird ausgelöst, wenn das Snackbar in der Mitte angeklickt wird.
 */
@Composable
fun TaltenexSnackbar(
    message: String,
    type: TaltenexSnackbarType,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The click handler is applied before the padding, so the padded area also reacts to taps, and
    // the polite live region lets screen readers announce the message when it appears.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .background(color = taltenexBluishGrey)
                .clickable(onClick = onClick)
                .semantics { liveRegion = LiveRegionMode.Polite }
                .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Unspecified tint keeps the icon's own colours, and there is no description because the
        // text already carries the message.
        Icon(
            painter = painterResource(type.iconId),
            contentDescription = null,
            tint = Color.Unspecified,
        )

        Spacer(Modifier.width(16.dp))

        // Weight 1 gives the text all width left after the icon and spacer, so long messages wrap
        // instead of pushing the icon away.
        Text(
            text = message,
            modifier = Modifier.weight(1f),
            color = taltenexWhite,
            textAlign = TextAlign.Center,
            style = lightXxs,
        )
    }
}

/**
 * Host für [TaltenexSnackbar].
 */
@Composable
fun TaltenexSnackbarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
) {
    val currentSnackbarData = hostState.currentSnackbarData
    val accessibilityManager = LocalAccessibilityManager.current
    var lastShownData by remember { mutableStateOf<SnackbarData?>(null) }

    // Remember das SnackbarData, so dass der Dismiss-Animation gespielt werden kann.
    SideEffect {
        // Only non-null data is copied, so after a dismiss the previous data is still held and can
        // be rendered during the exit animation.
        if (currentSnackbarData != null) {
            lastShownData = currentSnackbarData
        }
    }
    // The effect is keyed on the current data, so each new snackbar restarts the timer, and a
    // dismiss by swipe or tap cancels the running delay.
    LaunchedEffect(currentSnackbarData) {
        if (currentSnackbarData != null) {
            // For example, with no accessibility manager the timeout is 5000 ms; otherwise the
            // manager may return a longer value because the bar holds both an icon and text.
            val timeout =
                accessibilityManager?.calculateRecommendedTimeoutMillis(
                    originalTimeoutMillis = HIDE_DELAY_MS,
                    containsIcons = true,
                    containsText = true,
                ) ?: HIDE_DELAY_MS
            delay(timeout)
            currentSnackbarData.dismiss()
        }
    }

    // While sliding out, the current data is already null, so the remembered data keeps the
    // content on screen until the animation ends.
    val shownData = currentSnackbarData ?: lastShownData
    Box(
        modifier = modifier.fillMaxWidth().clipToBounds(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The offset of minus the full height moves the bar in from above and back out upward, and
        // clipToBounds hides it outside the box.
        AnimatedVisibility(
            visible = currentSnackbarData != null,
            enter =
                slideInVertically(animationSpec = tween(ANIMATION_DURATION_MS)) { -it },
            exit =
                slideOutVertically(animationSpec = tween(ANIMATION_DURATION_MS)) { -it },
        ) {
            if (shownData != null) {
                SwipeableSnackbar(shownData)
            }
        }
    }
}

/**
 * Wrapper um ein Snackbar herum, das nach links swipebar ist, um das Snackbar ausblenden zu lassen.
 */
@Composable
private fun SwipeableSnackbar(snackbarData: SnackbarData) {
    // Keying on the data gives each snackbar a fresh swipe state, so a new message does not start
    // at the previous one's swiped-away offset.
    key(snackbarData) {
        val dismissState =
            rememberSwipeToDismissBoxState(
                confirmValueChange = { value ->
                    if (value == SwipeToDismissBoxValue.EndToStart) {
                        // A right-to-left swipe dismisses the data; returning false for
                        // left-to-right rejects that direction even if it were enabled.
                        snackbarData.dismiss()
                    }
                    // Verhindert swipen nach rechts
                    value != SwipeToDismissBoxValue.StartToEnd
                },
            )
        SwipeToDismissBox(
            state = dismissState,
            backgroundContent = {},
            enableDismissFromStartToEnd = false,
            enableDismissFromEndToStart = true,
        ) {
            // Visuals not created by showTaltenexSnackbar fall back to the Information type.
            val type =
                (snackbarData.visuals as? TaltenexSnackbarVisuals)?.type
                    ?: TaltenexSnackbarType.Information

            TaltenexSnackbar(
                message = snackbarData.visuals.message,
                type = type,
                onClick = { snackbarData.dismiss() },
            )
        }
    }
}

@Preview(group = "Shared", name = "TaltenexSnackbar")
@Composable
fun TaltenexSnackbarPreview() {
    TaltenexSnackbar(
        message = "Die Nummer wurde kopiert.",
        type = TaltenexSnackbarType.Information,
    )
}

/**
 * Zeigt das Taltenex Snackbar an.
 */
suspend fun SnackbarHostState.showTaltenexSnackbar(
    message: String,
    type: TaltenexSnackbarType,
) {
    // showSnackbar suspends until the snackbar is dismissed, so this call returns only after the
    // message has been hidden.
    showSnackbar(
        visuals = TaltenexSnackbarVisuals(message, type),
    )
}
