/*
 * Forwards scroll positions of a lazy list to a caller-supplied event handler, acting as a
 * nested-scroll listener. After each scroll pass it checks what was consumed and reads the list
 * state's first visible item and offset. Only vertical movement away from the top item, within the
 * first numberOfItems entries, produces an Event.OnScrolling. Flings are passed straight to the
 * default behaviour.
 */
package de.taltenex.features.core.common

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

import de.taltenex.features.core.presentation.Event

import timber.log.Timber

class AppBarNestedScrollConnection(
    private val lazyColumnState: LazyListState,
    private val numberOfItems: Int,
    private val onScrollEvent: (Event) -> Unit,
) : NestedScrollConnection {

    /**
     * Reports the first visible item and its scroll offset while the list is scrolled vertically
     * past its first item.
     */
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        Timber.tag("ThemeWorldScreen").d("consumed: $consumed")
         // Skips horizontal or mixed drags, scroll passes that moved nothing, and the state where
         // item 0 is still the first visible one.
         if(consumed.x == 0F && consumed.y != 0F && lazyColumnState.firstVisibleItemIndex != 0){
             // Caps reporting to the tracked items; with numberOfItems 5, only indexes 1 to 4 emit
             // events.
             if (lazyColumnState.firstVisibleItemIndex <= numberOfItems - 1) {
                 onScrollEvent(
                     Event.OnScrolling(
                         lazyColumnState.firstVisibleItemIndex,
                         lazyColumnState.firstVisibleItemScrollOffset
                     )
                 )
             }
         }
        // The default returns Offset.Zero, so this connection never claims leftover scroll from
        // its parent.
        return super.onPostScroll(consumed, available, source)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        return super.onPreFling(available)
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return super.onPostFling(consumed, available)
    }
}
