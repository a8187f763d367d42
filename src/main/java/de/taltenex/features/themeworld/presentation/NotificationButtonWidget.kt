/*
 * Renders a tappable reminder toggle for a NotifyData item as a Lottie icon above a short date
 * label, and renders nothing when data is null. The enabled state starts false and becomes true
 * when the view model finds stored notification data for the item's linkTarget, a lookup made only
 * while "reminder" notifications are enabled. A tap sends AddNotification or RemoveNotification
 * through onEvent together with a callback, and only when that callback runs does the widget flip
 * its state, pick the matching half of the animation and start it. A LaunchedEffect later stops
 * the animation, after which the static frame for the current state is shown. Screen readers get
 * one description made of a long date plus a selected or unselected hint, while the icon and the
 * visible label are hidden from them.
 */
package de.taltenex.features.themeworld.presentation

import android.content.userLocale
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import de.taltenex.R
import de.taltenex.common.DateFormatterConfig
import de.taltenex.common.formatOfPattern
import de.taltenex.common.toLocalDateFromMillis
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.themeworld.domain.model.NotifyData
import de.taltenex.model.utils.communication.NotificationHelper
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.regularXxxs
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Parent-supplied modifier goes on the clickable column, so it carries both the click and the
 * accessibility description.
 */
@Composable
fun NotificationButtonWidget(
    modifier: Modifier = Modifier,
    data: NotifyData?,
    isGreyBackground: Boolean = false,
    viewModel: NotificationViewModel = hiltViewModel(),
    onEvent: (Event) -> Unit = {},
) {

    // With null data no state is remembered and nothing is emitted.
    data?.let {

        // Local UI state, kept across recompositions but not saved across configuration changes.
        var isEnabled: Boolean by remember {
            mutableStateOf(false)
        }
        var lottieShouldAnimate by remember {
            mutableStateOf(false)
        }

        val context = LocalContext.current
        // Runs on every composition of this block while the channel is enabled; onSuccess sets
        // isEnabled true and onError sets it false.
        if (NotificationHelper.areNotificationsEnabled(context, "reminder")) {
            viewModel.findNotificationData(data.linkTarget, onSuccess = {
                isEnabled = true
            }, onError = {
                isEnabled = false
            })
        }

        // Static frame shown while no animation is running
        var lottieProgress = if (isEnabled) 0.5f else 0f

        // Remembered once, from isEnabled as it is at that moment; for example false gives
        // Progress(0.5, 1.0). After that only the click callbacks replace the clip.
        var clipSpecProgress: MutableState<LottieClipSpec.Progress> = remember {
            Timber.tag("NotificationButtonWidget").d("setze lottie")
            mutableStateOf(
                LottieClipSpec.Progress(
                    (if (isEnabled) {
                        0.0f
                    } else {
                        0.5f
                    }),
                    (if (!isEnabled) {
                        1.0f
                    } else {
                        0.5f
                    })
                )
            )
        }

        // Grey backgrounds use the grey asset, all others the white one.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(if (isGreyBackground) R.raw.notification_grey else R.raw.notification_white))
        // Loops over the current clip for as long as lottieShouldAnimate is true, so the
        // LaunchedEffect below is what ends playback.
        val progress by animateLottieCompositionAsState(composition, lottieShouldAnimate, clipSpec = clipSpecProgress.value, iterations = LottieConstants.IterateForever)

        // Stop the animation again once the clip has played
        LaunchedEffect(lottieShouldAnimate) {
            // Restarts whenever lottieShouldAnimate changes; after a tap sets it true it drops
            // back to false 660 ms later.
            delay(660)
            lottieShouldAnimate = false
        }

        // One date from triggerDate millis feeds both the spoken long form and the visible short
        // form.
        val dateString = data.triggerDate.toLocalDateFromMillis()
        val datePrefix = stringResource(R.string.notification_button_a11y_date_prefix)
        val formattedDate = datePrefix + dateString.formatOfPattern(
            DateFormatterConfig.getPattern(
                DateFormatterConfig.DateFormatterType.DAY_WITH_LONG_MONTH_NAME,
                LocalContext.current.userLocale()
            ), LocalContext.current.userLocale()
        )

        // Read at composition, so the description updates once the callback flips isEnabled.
        val stateSuffix = if (isEnabled) {
            stringResource(R.string.notification_button_a11y_selected_hint)
        } else {
            stringResource(R.string.notification_button_a11y_unselected_hint)
        }

        val accessibilityStateDescription = "$formattedDate$stateSuffix"

        val buttonModifier = modifier
            .semantics {
                contentDescription = accessibilityStateDescription
            }
            .clickable(onClick = remember(onEvent, data) {
                {
                    Timber
                        .tag("NotificationButtonWidget")
                        .d("isEnabled: $isEnabled")
                    // Branches on isEnabled at tap time; nothing changes here unless the event
                    // handler invokes the passed callback.
                    if (isEnabled) {
                            onEvent(Event.RemoveNotification(data, {
                                // Disabling plays 0.5 to 1.0. The clip is set before
                                // lottieShouldAnimate so that playback starts on the new range.
                                clipSpecProgress.value = LottieClipSpec.Progress(0.5f, 1.0f)
                                isEnabled = !isEnabled
                                lottieShouldAnimate = true
                            }))
                    } else {
                        onEvent(Event.AddNotification(data, {
                            // Enabling plays 0.0 to 0.5, which ends on 0.5, the resting frame used
                            // while enabled.
                            clipSpecProgress.value = LottieClipSpec.Progress(0.0f, 0.5f)
                            isEnabled = !isEnabled
                            lottieShouldAnimate = true
                        }))
                    }
                }
            })

        Column(
            buttonModifier,
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End
        ) {
            // Animated progress while playing, otherwise the static frame: 0.5 when enabled, 0
            // when not.
            LottieAnimation(composition = composition, if (lottieShouldAnimate) progress else lottieProgress, modifier = Modifier.semantics {
                invisibleToUser()
            })
            Spacer(modifier = Modifier.height(8.dp))

            // Hidden from accessibility because the column's contentDescription already speaks the
            // date.
            val dateModifier = Modifier
                .semantics { invisibleToUser() }
                .background(color = taltenexWhite, shape = RoundedCornerShape(4.dp))
                .padding(4.dp)

            // Short month name here, whereas the spoken description uses the long one.
            val dateFormatterType = DateFormatterConfig.DateFormatterType.DAY_WITH_SHORT_MONTH_NAME

            Text(
                dateString.formatOfPattern(
                    DateFormatterConfig.getPattern(
                        dateFormatterType,
                        LocalContext.current.userLocale()
                    ), LocalContext.current.userLocale()
                )
                , modifier = dateModifier
                , color = taltenexBlack
                , style = regularXxxs)
            Spacer(modifier = Modifier.height(16.dp,))
        }
    }
}

@Preview
@Composable
fun NotificationButtonWidgetPreview() {
    // Uses the default hiltViewModel, so it needs a Hilt-enabled host to render.
    NotificationButtonWidget(data = NotifyData("ANCHOR", "ANCHOR", "test", "Test", 2345678900987, null))
}
