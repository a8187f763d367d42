/*
 * Shows a tappable Lottie animation that toggles a reminder for one NotifyData item, or shows
 * nothing when data is null. Each composition works out the on state from the "reminder"
 * notification channel and from whether ReminderManager holds an item with the same linkTarget. A
 * tap sends AddNotification or RemoveNotification with a callback that picks half of the animation
 * and starts it. A LaunchedEffect stops playback after 660 ms.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

import de.taltenex.R
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.themeworld.domain.model.NotifyData
import de.taltenex.model.singletons.ReminderManager
import de.taltenex.model.utils.communication.NotificationHelper

import kotlinx.coroutines.delay

import timber.log.Timber

@Composable
fun NotificationButtonWithoutTextWidget(
    modifier: Modifier = Modifier,
    data: NotifyData?,
    isGrey: Boolean = false,
    onEvent: (Event) -> Unit = {}
) {
    data?.let {
        val state by ReminderManager.themeWorldReminderState.collectAsState()
        val context = LocalContext.current
        // Both conditions must hold, so a stored reminder for this linkTarget still counts as off
        // while the "reminder" channel is disabled.
        val isEnabled =
            NotificationHelper.areNotificationsEnabled(context, "reminder") &&
                    state.notifyDataList.any { it.linkTarget == data.linkTarget }

        val shouldRun = remember { mutableStateOf(false) }
        // Remembered without keys, so this first clip range comes from the first isEnabled value
        // only, and later ranges are set only by the click callbacks.
        val clipSpecProgress = remember {
            Timber.tag("NotificationButtonWidget").d("setze lottie")
            mutableStateOf(LottieClipSpec.Progress(if (isEnabled) 0f else 0.5f, if (isEnabled.not()) 1f else 0.5f))
        }
        val composition = rememberLottieComposition(
            LottieCompositionSpec.RawRes(if (isGrey) R.raw.notification_grey else R.raw.notification_white)
        )
        val progress = animateLottieCompositionAsState(
            composition.value,
            shouldRun.value,
            clipSpec = clipSpecProgress.value,
            iterations = Integer.MAX_VALUE
        )

        // Re-keyed on each change of shouldRun, so every start gets a fresh 660 ms window; with
        // iterations at Integer.MAX_VALUE this delay, not the clip end, ends the run.
        LaunchedEffect(shouldRun.value) {
            delay(660)
            shouldRun.value = false
        }

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End
        ) {
            val lottieComposition = composition.value
            // When idle the frame is fixed: on shows progress 0.5 and off shows 0, which is where
            // the add clip (0 to 0.5) ends and the remove clip (0.5 to 1) begins.
            val currentProgress = if (shouldRun.value) progress.value else if (isEnabled) 0.5f else 0f

            // Keyed on isEnabled, onEvent and data, so the lambda does not keep an old on state
            // after the reminder list changes.
            val onClick = remember(isEnabled, onEvent, data) {
                {
                    Timber.tag("NotificationButtonWidget").d("isEnabled: $isEnabled")
                    if (isEnabled) {
                        val onAnimationIn: () -> Unit = {
                            clipSpecProgress.value = LottieClipSpec.Progress(.5f, 1f)
                            shouldRun.value = true
                        }
                        // The animation plays only when the event handler calls onAnimationIn, so
                        // that handler decides when, or whether, it runs.
                        onEvent(Event.RemoveNotification(data, onAnimationIn))
                    } else {
                        val onAnimationIn: () -> Unit = {
                            clipSpecProgress.value = LottieClipSpec.Progress(.0f, .5f)
                            shouldRun.value = true
                        }
                        onEvent(Event.AddNotification(data, onAnimationIn))
                    }
                }
            }

            LottieAnimation(
                composition = lottieComposition,
                progress = currentProgress,
                modifier = Modifier.clickable(onClick = onClick)
            )

        }
    }
}

@Preview
@Composable
fun NotificationButtonWithoutTextWidgetPreview() {
    val item = NotifyData(
        linkTarget = "ANCHOR",
        linkType = "ANCHOR",
        title = "test",
        subTitle = "Test",
        triggerDate = 2_345_678_900_987L,
        image = null
    )
    // Only data is passed, so the preview uses the white animation and a no-op onEvent, and its on
    // state comes from the current ReminderManager state.
    NotificationButtonWithoutTextWidget(data = item)
}
