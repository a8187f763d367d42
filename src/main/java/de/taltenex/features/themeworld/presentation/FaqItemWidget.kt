/*
 * Renders one expandable question-and-answer entry from a theme world list: a tappable header row
 * with the question and a rotating arrow, an answer section shown only while expanded, and a
 * divider below. Expansion lives in local Compose state seeded from the item's isExpanded flag.
 * Each tap writes the new value back to the item, so a fresh composition of the same item object
 * starts in the state last chosen. The arrow angle is an Animatable driven from a coroutine scope
 * tied to this composition. Answer entries become HTML text, or buttons that pass their link
 * action to onEvent.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import de.taltenex.R
import de.taltenex.common.Constants.ANIMATION_OPEN_TIME
import de.taltenex.common.Constants.ARROW_CLOSE_ROTATION_LEFT
import de.taltenex.common.Constants.ARROW_OPEN_ROTATION_LEFT
import de.taltenex.features.common.ext.noRippleClickable
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.FixedHeightButtonWidget
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.features.themeworld.domain.model.FaqItemTeaser
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.features.themeworld.listener.ActionTouchListener
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexMidGrey
import de.taltenex.presentation.theme.interstateRegular
import kotlinx.coroutines.launch

@Composable
fun FaqItemWidget(modifier: Modifier, themeWorldItem: ThemeWorldItem, onEvent: (Event) -> Unit, listener: ActionTouchListener? = null) {
    // An item that is not a FaqItemTeaser produces no UI at all, not even the divider.
    if (themeWorldItem is FaqItemTeaser) {
        // remember has no key, so if a different item is later passed at this position, the old
        // expanded state and arrow angle are kept until this call leaves the composition.
        val isExpanded = remember { mutableStateOf(themeWorldItem.isExpanded) }

        // Arrow points up (-180°) while the answer is shown
        val iconRotation = remember {
            // The start angle follows the initial expanded state, so an item that is already open
            // shows the open arrow at once without animating.
            Animatable(
                if (isExpanded.value) ARROW_OPEN_ROTATION_LEFT else ARROW_CLOSE_ROTATION_LEFT
            )
        }

        // This scope is cancelled when the widget leaves the composition, which also stops any
        // arrow animation still running.
        val coroutineScope = rememberCoroutineScope()

        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(Color.Transparent),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .noRippleClickable(
                        true,
                        onClick = {
                            isExpanded.value = !isExpanded.value
                            themeWorldItem.isExpanded = isExpanded.value

                            coroutineScope.launch {
                                // Starting a new animateTo on the same Animatable cancels the one
                                // still running, so a quick second tap turns the arrow back from
                                // its current angle instead of jumping.
                                if (isExpanded.value) {
                                    iconRotation.animateTo(
                                        targetValue = ARROW_OPEN_ROTATION_LEFT,
                                        animationSpec = tween(durationMillis = ANIMATION_OPEN_TIME, easing = LinearEasing)
                                    )
                                } else {
                                    iconRotation.animateTo(
                                        targetValue = ARROW_CLOSE_ROTATION_LEFT,
                                        tween(durationMillis = ANIMATION_OPEN_TIME, easing = LinearEasing)
                                    )
                                }
                            }
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null question shows as empty text. weight(1f) gives the text all the width
                // left after the 24dp arrow, so long questions wrap instead of pushing the arrow
                // out of the row.
                Text(
                    text = themeWorldItem.question ?: "",
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 0.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontFamily = interstateRegular,
                    textAlign = TextAlign.Left,
                    lineHeight = 20.sp,
                )
                // Reading iconRotation.value here makes the image redraw with each animation
                // frame.
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_down),
                    contentDescription = "",
                    modifier = Modifier
                        .rotate(iconRotation.value)
                        .width(24.dp)
                        .aspectRatio(1f),
                    colorFilter = ColorFilter.tint(taltenexMidGrey)
                )
            }

            // Uses the default enter and exit transitions, whose timing is not tied to
            // ANIMATION_OPEN_TIME, so the answer and the arrow may finish at different moments.
            AnimatedVisibility(
                visible = isExpanded.value,
                modifier = Modifier.fillMaxWidth()
            ) {
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 24.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null answerList leaves an empty padded column. Entries keep their list
                    // order. An entry whose type is neither "richtext" nor "button", or whose
                    // matching field is null, is skipped without any output.
                    themeWorldItem.answerList?.forEach { answerItem ->
                        if (answerItem.type == "richtext" && answerItem.richtext != null) {
                            Row(
                                modifier = Modifier,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The listener is handed on unchanged, so a null listener also
                                // reaches the HTML widget as null.
                                HtmlTextWidget(
                                    Modifier
                                        .fillMaxWidth(),
                                    answerItem.richtext,
                                    15.sp,
                                    20.sp,
                                    R.font.interstate_light,
                                    taltenexBlack.toArgb(),
                                    TextAlign.Left,
                                    listener
                                )
                            }
                        } else if (answerItem.type == "button" && answerItem.button != null) {
                            // The local copy gives the colour lookups and the onClick lambda the
                            // same button that passed the null check above.
                            val button = answerItem.button
                            Row(
                                modifier = Modifier
                                    .padding(vertical = 16.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                // Background and text colours come from getButtonColor and
                                // getContentColor, based on the button's own colour fields. A
                                // click only emits Event.OpenTarget with the button's linkAction
                                // and leaves the navigation to whoever handles onEvent.
                                FixedHeightButtonWidget(
                                    button,
                                    Modifier
                                        .wrapContentWidth(),
                                    getButtonColor(button.backgroundColor),
                                    getContentColor(button.textColor),
                                    button.label,
                                    onClick = {
                                        onEvent(Event.OpenTarget(button.linkAction))
                                    }
                                )
                            }
                        }
                    }
                }
            }
            // The divider sits after the answer section, so it slides down as the answer expands
            // and back up when it collapses.
            HorizontalDivider(thickness = 1.dp, color = taltenexGrey)
        }
    }
}
