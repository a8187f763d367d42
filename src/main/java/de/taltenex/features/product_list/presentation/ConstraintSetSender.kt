/*
 * Each call snapshots the layout's current container as a raw constraint set: the first call fills
 * the shared start and end states, and later calls send the snapshot through the channel. The
 * file-level suppression lets the code reach library-internal members such as containerObject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.taltenex.features.product_list.presentation

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        with(scope) {
            val set = RawConstraintSet(containerObject.clone())
            // The first set becomes both start and end; later sets are sent as updates
            if (start.value == null || end.value == null) {
                // Start is assigned first, then end gets the same instance, so both states hold
                // one set.
                end.value = set.also { start.value = it }
            } else {
                // trySend never suspends; if the channel cannot accept the set, the result is
                // ignored and that snapshot is dropped.
                channel.trySend(set)
            }
        }
    }
}
