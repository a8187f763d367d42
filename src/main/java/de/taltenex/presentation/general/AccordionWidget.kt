/*
 * Renders a collapsible section with a clickable header, an optional rotating arrow, content shown
 * only while expanded, and an optional divider above or below. The widget keeps its own expanded
 * flag and arrow angle, both seeded from the expanded parameter. A tap flips the flag, reports the
 * new value through onExpandedChange, and animates the arrow toward the matching angle in a
 * coroutine. Two previews render it expanded, with and without the arrow.
 */
package de.taltenex.presentation.general

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import de.taltenex.R
import de.taltenex.common.Constants.ARROW_CLOSE_ROTATION
import de.taltenex.common.Constants.ARROW_OPEN_ROTATION
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite
import kotlinx.coroutines.launch

@Composable
fun AccordionWidget(
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    hasArrow: Boolean = true,
    position: DelimiterPosition = DelimiterPosition.NONE,
    headerPadding: PaddingValues = PaddingValues(
        start = 16.dp,
        top = 16.dp,
        end = 8.dp,
        bottom = 16.dp,
    ),
    onClick: () -> Unit = { },
    onExpandedChange: (Boolean) -> Unit = { },
    header: @Composable () -> Unit,
    content: @Composable () -> Unit = { },
) {
    // Keyed on expanded, so the local copy survives recompositions while the caller passes the
    // same value. If the caller passes a different value, a fresh state replaces it and any
    // toggles made by taps are dropped.
    val expandedState = remember(expanded) { mutableStateOf(expanded) }
    // Also keyed on expanded, so a caller-driven change rebuilds the Animatable at the matching
    // angle and the arrow jumps there without animating.
    val rotation = remember(expanded) { Animatable(initialValue = if (expanded) ARROW_OPEN_ROTATION else ARROW_CLOSE_ROTATION) }

    // The scope is bound to this composition, so an arrow animation launched from a tap is
    // cancelled if the widget leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    val interactionSource = remember { MutableInteractionSource() }

    // With hasArrow false a tap never toggles, so the content stays shown or hidden exactly as the
    // expanded parameter says, and only onClick runs.
    val onClickHandler: () -> Unit = {
        if (hasArrow) {
            expandedState.value = !expandedState.value
            // The callback gets the value after the flip, e.g. a collapsed widget that is tapped
            // reports true.
            onExpandedChange(expandedState.value)
            // The target is read after the flip, so it points at the new angle. A second tap
            // mid-animation starts another animateTo, which cancels the running one and continues
            // from the current angle.
            coroutineScope.launch { rotation.animateTo(if (expandedState.value) ARROW_OPEN_ROTATION else ARROW_CLOSE_ROTATION) }
        }
        onClick()
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top divider is inset 16dp on both sides, unlike the bottom one.
        if (position == DelimiterPosition.TOP) {
            HorizontalDivider(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    ),
                thickness = 1.dp,
                color = taltenexGrey
            )
        }

        // The caller's modifier applies only to this header area, not to the dividers or the
        // content. Without an arrow the area is still clickable and fires onClick, but shows no
        // ripple.
        ConstraintLayout(
            modifier = modifier
                .fillMaxWidth()
                .background(taltenexWhite)
                .clickable(
                    interactionSource = interactionSource,
                    indication = if (hasArrow) ripple(bounded = true) else null,
                    onClick = onClickHandler,
                )
        ) {
            // There are two references: the header fills the left side and the arrow sits at the
            // end.
            val (arrow, headerRef) = createRefs()

            // Row holding the header
            Row(
                modifier = Modifier
                    .semantics(mergeDescendants = false) {}
                    .padding(headerPadding)
                    .constrainAs(headerRef) {
                        // The header spans from the parent's start to the arrow's start. With
                        // fillToConstraints its width equals that gap, so long header content is
                        // kept to the left of the arrow instead of overlapping it.
                        start.linkTo(parent.start)
                        end.linkTo(arrow.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                header()
            }

            // Row holding the arrow
            Row(
                modifier = Modifier
                    .semantics(mergeDescendants = false) {}
                    .defaultMinSize(minHeight = 56.dp)
                    .padding(16.dp)
                    .constrainAs(arrow) {
                        // The arrow is pinned to the end and centred vertically against the
                        // header's top and bottom, so it stays level with a header of any height.
                        end.linkTo(parent.end)
                        top.linkTo(headerRef.top)
                        bottom.linkTo(headerRef.bottom)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With no arrow this Row stays empty but keeps its 16dp padding, so it still takes
                // 32dp of width that the header cannot use.
                if (hasArrow) {
                    // Reading rotation.value here means the image is redrawn at the current angle
                    // on every animation frame.
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_down),
                        contentDescription = "",
                        modifier = Modifier
                            .rotate(rotation.value)
                            .width(24.dp)
                            .aspectRatio(1f)
                    )
                }
            }
        }

        // Content
        if (expandedState.value) {
            // When collapsed, the content is removed from composition entirely, so any state
            // remembered inside it is lost.
            content()
        }

        // The bottom divider is inset only at the start and runs to the right edge.
        if (position == DelimiterPosition.BOTTOM) {
            HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp),
                thickness = 1.dp,
                color = taltenexGrey
            )
        }
    }
}

/**
 * Preview of an expanded widget with an arrow, a two-text header and an uppercased content line.
 */
@Preview(name = "AccordionWidget", group = "General", showBackground = true)
@Composable
fun AccordionWidgetPreview() {
    AccordionWidget(
        expanded = true,
        header = {
            Row(
                modifier = Modifier.padding(16.dp)
            ) {
                Text(
                    text = "Header",
                    modifier = Modifier.weight(1f),
                    color = taltenexGrey,
                    fontSize = 16.sp
                )
                Text(
                    text = "Limitiere meine Ausgabe",
                    color = taltenexGrey,
                    textAlign = TextAlign.Center,
                    softWrap = true,
                    fontSize = 14.sp
                )
            }
        },
        content = {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .defaultMinSize(minHeight = 72.dp)
                    .wrapContentHeight(align = Alignment.CenterVertically),
                text = "Content".toUpperCase(Locale.current),
                color = taltenexGrey,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
            )
        },
    )
}

/**
 * Preview with hasArrow false, so tapping the header does not collapse the content.
 */
@Preview(name = "AccordionWidgetWithoutArrow", group = "General", showBackground = true)
@Composable
fun AccordionWidgetWithoutArrowPreview() {
    AccordionWidget(
        expanded = true,
        hasArrow = false,
        header = {
            Row(
                modifier = Modifier.padding(16.dp)
            ) {
                Icon(
                    contentDescription = "",
                    painter = painterResource(id = R.drawable.ic_bank),
                    modifier = Modifier.padding(start = 8.dp)
                )
                Text(
                    text = "Header",
                    modifier = Modifier.weight(1f),
                    color = taltenexGrey,
                    fontSize = 16.sp
                )
            }
        },
        content = {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .defaultMinSize(minHeight = 72.dp)
                    .wrapContentHeight(align = Alignment.CenterVertically),
                text = "Content".toUpperCase(Locale.current),
                color = taltenexGrey,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
            )
        },
    )
}
