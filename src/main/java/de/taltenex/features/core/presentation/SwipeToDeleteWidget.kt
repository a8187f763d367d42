package de.taltenex.features.core.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.presentation.theme.taltenexWhite
import timber.log.Timber
import kotlin.math.min
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwipeToDeleteWidget(onDelete: () -> Unit, content: @Composable () -> Unit) {
  val density = LocalDensity.current
  // The swipe state below outlives recompositions, so it calls the latest onDelete through this.
  val currentOnDelete by rememberUpdatedState(onDelete)
  val state =
    remember {
      // Remembered once without keys, so the density captured here stays from the first
      // composition. A dismiss needs the swipe to pass half the row width.
      SwipeToDismissBoxState(
        initialValue = SwipeToDismissBoxValue.Settled,
        density = density,
        confirmValueChange = {
          Timber.tag("SwipeToDeleteWidget").d("confirmValueChange = $it")
          when (it) {
            // Returning false snaps the row back instead of letting it settle on this side.
            SwipeToDismissBoxValue.StartToEnd -> {
              // don't dismiss on left to right swipe
              false
            }
            // onDelete runs as soon as the dismiss is confirmed, not after the row has slid out.
            SwipeToDismissBoxValue.EndToStart -> {
              // delete on right to left swipe
              currentOnDelete()
              true // accept the dismiss on right to left swipe
            }
            // Settled has to be accepted or the row could never return to rest.
            SwipeToDismissBoxValue.Settled -> {
              true
            }
          }
        },
        positionalThreshold = { distance -> distance * 0.5f },
      )
    }

  SwipeToDismissBox(
    state = state,
    backgroundContent = {
      Box(
        modifier = Modifier.fillMaxSize().background(taltenexRed),
        contentAlignment = Alignment.CenterEnd,
      ) {
        val maxPx = with(LocalDensity.current) { 36.dp.toPx() }
        // keeps the icon at its resting place until the swipe reaches it, then moves it along
        val xOffset by remember(state) {
          derivedStateOf {
            // The offset goes negative as the row slides left. At density 2, maxPx is 72: offset 0
            // gives 72, pushing the icon past the end, and offset -100 gives -28.
            val offset = state.requireOffset()
            min(maxPx, maxPx + offset)
          }
        }
        Icon(
          painter = painterResource(R.drawable.ic_close_24dp),
          contentDescription = stringResource(R.string.product_a11y_delete),
          modifier = Modifier.offset { IntOffset(xOffset.roundToInt(), 0) }.size(24.dp),
          tint = taltenexWhite,
        )
      }
    },
    enableDismissFromStartToEnd = false,
    enableDismissFromEndToStart = true,
    content = { content() },
  )
}
