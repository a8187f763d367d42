/*
 * Creates a LazyListState that keeps its scroll position across recreation through
 * rememberSaveable and, once the caller leaves the composition, in a top-level map keyed by
 * string. A list shown again later under the same key and params resumes where it stopped.
 */
package de.taltenex.features.core.presentation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.rememberSaveable

// Scroll positions kept beyond the composition, per key
private val SaveMap = mutableMapOf<String, KeyParams>()

@Composable
fun rememberForeverLazyListState(
    key: String,
    params: String? = "",
    index: Int = 0,
    scrollOffset: Int = 0
) =
    rememberSaveable(saver = LazyListState.Saver) {
        // The stored position is reused only when its params equal the current ones. For example,
        // a missing key, or stored params "a" against current "b", falls back to the given index
        // and scrollOffset.
        SaveMap[key].takeIf { it?.params == params }?.let {
            LazyListState(
                firstVisibleItemIndex = it.index,
                firstVisibleItemScrollOffset = it.scrollOffset
            )
        } ?: LazyListState(
            firstVisibleItemIndex = index,
            firstVisibleItemScrollOffset = scrollOffset
        )
    }.also { state ->
        DisposableEffect(Unit) {
            // Records the last position on leaving the composition, and a repeated key overwrites
            // the earlier entry.
            onDispose {
                SaveMap[key] =
                    KeyParams(
                        params = params,
                        index = state.firstVisibleItemIndex,
                        scrollOffset = state.firstVisibleItemScrollOffset
                    )
            }
        }
    }
