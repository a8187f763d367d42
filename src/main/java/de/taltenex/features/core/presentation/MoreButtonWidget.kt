/*
 * Renders an expandable block that works only when a MoreButtonContentVM has content items. A
 * tappable row shows or hides those items as one text, switches its label between two string
 * resources and rotates an arrow icon. The open state starts from vm.viewModel.isEnabled(catId),
 * and every tap also calls toggleKey(catId). After an open, a delayed coroutine raises a focus
 * flag that the content's semantics read. A LaunchedEffect lowers that flag again right after it
 * becomes true. A preview builds a sample model with three items.
 */
package de.taltenex.features.core.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.common.Constants.ANIMATION_OPEN_TIME
import de.taltenex.common.Constants.ARROW_CLOSE_ROTATION
import de.taltenex.common.Constants.ARROW_OPEN_ROTATION
import de.taltenex.features.core.domain.data.model.MoreButtonContentVM
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularXs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A null vm or an empty contentItems list yields only a 16 dp spacer and no button. Past that
 * check, vm is non-null for the rest of the body.
 */
@Composable
fun MoreButtonWidget(
    modifier: Modifier,
    vm: MoreButtonContentVM?
) {

    // Exit Early
    if(vm == null || vm.contentItems.isEmpty()) {
        Spacer(modifier = Modifier.height(16.dp))
        return
    }

    // remember has no key, so isEnabled(catId) is read only on first composition. Later changes in
    // the view model do not reset this local state while the composable stays in composition.
    var isOpen by remember { mutableStateOf(vm.viewModel.isEnabled(vm.catId)) }
    var isContentFocused by remember { mutableStateOf(false) }

    // The effect restarts whenever the flag changes and sets it back to false when it is true.
    // focused = true is therefore published only briefly, and a later open can raise it again.
    LaunchedEffect(isContentFocused) {
        if(isContentFocused) {
            isContentFocused = false
        }
    }

    // The start value matches isOpen, so the arrow first appears in the right pose without
    // animating.
    val rotation = remember { Animatable(if(isOpen) ARROW_OPEN_ROTATION else ARROW_CLOSE_ROTATION) }
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        AnimatedVisibility(visible = isOpen) {
            Text(
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        // Index 4 on the content and 5 on the row make accessibility traversal
                        // read the shown items before the toggle row.
                        traversalIndex = 4f
                        focused = isContentFocused
                    }
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                text = vm.contentItems.joinToString("\n"),
                style = lightXs
            )
        }

        // Remembered so the ripple's interaction state survives recompositions.
        val source = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    traversalIndex = 5f
                }
                .fillMaxWidth()
                .clickable(
                    interactionSource = source,
                    indication = ripple(),
                ) {
                    // Local state flips first, so the animation branch and the delayed focus
                    // update below both see the new value. toggleKey then keeps the view model in
                    // step.
                    isOpen = !isOpen
                    vm.viewModel.toggleKey(vm.catId)
                    // This runs in the composition's scope, so it is cancelled when the widget
                    // leaves composition. A tap during a running rotation starts a new animateTo,
                    // which cancels the running one and turns from the current angle over
                    // ANIMATION_OPEN_TIME ms.
                    coroutineScope.launch {
                        if(isOpen) {
                            rotation.animateTo(
                                targetValue = ARROW_OPEN_ROTATION,
                                animationSpec = tween(
                                    durationMillis = ANIMATION_OPEN_TIME,
                                    easing = LinearEasing
                                )
                            )
                        } else {
                            rotation.animateTo(
                                targetValue = ARROW_CLOSE_ROTATION,
                                animationSpec = tween(
                                    durationMillis = ANIMATION_OPEN_TIME,
                                    easing = LinearEasing
                                )
                            )
                        }
                    }
                    // Move accessibility focus to the content once it has been shown
                    CoroutineScope(Dispatchers.IO).launch {
                        // isOpen is read when the delay ends, not at tap time. For example,
                        // opening and then closing within 1000 ms leaves the flag false.
                        delay(1000)
                        isContentFocused = isOpen
                    }
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // animateContentSize smooths the width change when the label text switches.
            Text(
                modifier = Modifier
                    .padding(start = 0.dp, top = 12.dp, end = 4.dp, bottom = 12.dp)
                    .animateContentSize(),
                text = if(isOpen) stringResource(id = R.string.profile_settings_privacy_hide_tools)
                    else stringResource(id = R.string.profile_settings_privacy_show_tools),
                style = regularXs
            )
            // rotation.value is read during composition, so each animation frame recomposes the
            // image with the new angle.
            Image(
                modifier = Modifier.rotate(rotation.value),
                painter = painterResource(id = R.drawable.ic_arrow_down),
                contentDescription = "",
                colorFilter = ColorFilter.tint(taltenexBlack)
            )
        }
    }
}

@Preview(
    name = "Mehr anzeigen Button",
    group = "Components",
    showBackground = true
)
@Composable
fun MoreButtonWidgetPreview() {

    // When open, this sample shows one, two and three on separate lines. Whether it starts open
    // depends on isEnabled(11) on the newly created view model.
    val vm = MoreButtonContentVM(
        contentItems = listOf("one", "two", "three"),
        catId = 11,
        viewModel = PrivacyViewModel()
    )

    MoreButtonWidget(Modifier, vm)
}
