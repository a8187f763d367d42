/*
 * Draws a row of page dots that shows at most visibleCount of them, sliding the visible window so
 * the selected page stays near the middle. PagerDotsIndicator works out the window and a scale for
 * each slot. Dot animates that scale and draws the circle. Dots at an edge shrink when pages are
 * hidden past it.
 */
package de.taltenex.features.product.presentation

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexMidGrey
import kotlin.ranges.coerceIn

@Composable
private fun Dot(
  selected: Boolean,
  scale: Float,
  size: Dp,
  unselectedSize: Dp,
  selectedSize: Dp,
  selectedColor: Color,
  unselectedColor: Color,
) {
  // Scale changes animate over 300 ms, so dots grow or shrink smoothly when the window slides.
  val animatedScale by animateFloatAsState(
    targetValue = scale,
    animationSpec = tween(300),
    label = "dotScale",
  )

  val dotSize = if (selected) selectedSize else unselectedSize

  // The outer box is always selectedDotSize, so each slot keeps the same width whatever the
  // selection or scale.
  Box(
    modifier = Modifier.size(size),
    contentAlignment = Alignment.Center,
  ) {
    // A zero scale draws nothing but keeps the slot.
    if (animatedScale > 0) {
      Box(
        modifier = Modifier
          .size(dotSize * animatedScale)
          .clip(CircleShape)
          .background(
            color = if (selected) selectedColor else unselectedColor,
          ),
      )
    }
  }
}

@Composable
fun PagerDotsIndicator(
  selectedPage: Int,
  pageCount: Int,
  modifier: Modifier = Modifier,
  visibleCount: Int = 5,
  unselectedDotSize: Dp = 6.dp,
  selectedDotSize: Dp = 8.dp,
  spacing: Dp = 8.dp,
  selectedColor: Color = taltenexBlack,
  unselectedColor: Color = taltenexMidGrey,
) {
  // Zero or one page renders nothing at all.
  if (pageCount <= 1) return

  // For example, with pageCount 10, visibleCount 5 and selectedPage 7, the start is 7-2=5, which
  // stays within 0..5. That gives start 5 and end 10, and the selected dot sits in the middle
  // slot.
  val start = if (pageCount <= visibleCount) {
    0
  } else {
    (selectedPage - visibleCount / 2).coerceIn(0, pageCount - visibleCount)
  }
  val end = start + minOf(visibleCount, pageCount)
  val hasStartMore = start > 0
  val hasEndMore = end < pageCount

  Row(
    modifier = modifier.height(selectedDotSize),
    horizontalArrangement = Arrangement.spacedBy(spacing),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    for (i in start until end) {
      val index = i - start
      // Dots at an edge shrink when further pages lie beyond the visible window
      val scale = when {
        // With start 5 and end 10, only hasStartMore holds, so index 0 gets 0.5 and index 1 gets
        // 0.75.
        hasStartMore && index == 0 || hasEndMore && index == end - start - 1 -> 0.5f
        hasStartMore && index == 1 || hasEndMore && index == end - start - 2 -> 0.75f
        else -> 1f
      }

      // Keying by page index keeps each dot's animation state with its page as the window shifts.
      key(i) {
        Dot(
          selected = i == selectedPage,
          scale = scale,
          size = selectedDotSize,
          unselectedSize = unselectedDotSize,
          selectedSize = selectedDotSize,
          selectedColor = selectedColor,
          unselectedColor = unselectedColor,
        )
      }
    }
  }
}
