/*
 * Captures the scope's current constraints as a RawConstraintSet on each call. The first capture
 * fills both the start and end states with the same set, and every later capture goes to the
 * channel instead of to the states.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.taltenex.features.themeworld.presentation

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class WaveTeaserConstraintSetSnapshot(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val raw = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot initializes both states; later ones are sent through the channel.
        if (start.value == null || end.value == null) {
            // A null in either state causes both to be overwritten, even if end already held a
            // set.
            start.value = raw
            end.value = start.value
        } else {
            // trySend never suspends, so this capture is dropped if the channel cannot take it
            // right away.
            channel.trySend(raw)
        }
    }
}
