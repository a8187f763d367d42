/*
 * Each call takes a snapshot of the layout scope's container as a RawConstraintSet. The first
 * snapshot fills the two shared start and end states. Every later snapshot is handed to a channel
 * for whoever consumes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package de.taltenex.features.themeworld.presentation

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdater(
  private val scope: ConstraintLayoutScope,
  private val start: MutableState<RawConstraintSet?>,
  private val end: MutableState<RawConstraintSet?>,
  private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
  override fun invoke() {
    // Works on a clone of the container object rather than on the live one held by the scope.
    val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())

    // The first set initializes both states; later sets are sent through the channel
    if (start.value == null || end.value == null) {
      start.value = rawConstraintSet
      // Both states hold the same instance, so they start out equal.
      end.value = start.value
    } else {
      // trySend never suspends, so a set the channel cannot accept right now is dropped.
      channel.trySend(rawConstraintSet)
    }
  }
}
