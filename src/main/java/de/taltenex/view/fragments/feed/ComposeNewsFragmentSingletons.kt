/*
 * Builds a scrolling screen in Compose: a Scaffold whose top bar slot is empty, a header image
 * that slides up as the list scrolls, and a list of 100 numbered rows below it. lambda_3 puts the
 * other two lambdas together, using lambda_1 as the top bar and lambda_2 as the content of each
 * row. The scroll behavior created in lambda_3 is the shared state: the Scaffold's nestedScroll
 * connection feeds list scrolling into it, and the header reads its heightOffset.
 */
@file:Suppress("ktlint:standard:function-naming")

package de.taltenex.view.fragments.feed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import de.taltenex.R

/**
 * The opt-in is needed because the Material3 top-app-bar scroll behavior API used below is
 * experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object `ComposableSingletons$ComposeNewsFragmentKt` {
    /**
     * Passed as the top bar and renders nothing.
     */
    internal val lambda_1: @Composable () -> Unit = {}

    /**
     * Receives the 0-based row index, so the first row reads "Item #0".
     */
    internal val lambda_2: @Composable LazyItemScope.(Int) -> Unit = {
        Text(
            text = "Item #${it}",
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
    }

    /**
     * With enterAlways, scrolling the list forward pushes heightOffset negative, and any backward
     * scroll brings it back toward 0.
     */
    internal val lambda_3: @Composable () -> Unit = {
        val behavior: TopAppBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
        val headerLimit: Float = with(LocalDensity.current) { -112.dp.toPx() }
        SideEffect { behavior.state.heightOffsetLimit = headerLimit }
        Scaffold(
            modifier = Modifier.nestedScroll(behavior.nestedScrollConnection),
            topBar = lambda_1,
        ) { innerPadding ->
            val bg: Modifier = Modifier.fillMaxSize()
            Box(modifier = bg) {
                // Header moves up together with the top bar's scroll offset
                val offset: Modifier =
                    Modifier.fillMaxWidth()
                        .height(112.dp)
                        .graphicsLayer {
                            // heightOffset is 0 or negative, so the header only ever moves upward
                            // from its resting place.
                            translationY = behavior.state.heightOffset
                        }
                // BottomCenter alignment keeps the wave image against the header's bottom edge.
                Box(modifier = offset, contentAlignment = Alignment.BottomCenter) {
                    // Drawn first and stretched to the header's bounds, so the wave drawn after it
                    // lies on top.
                    Image(
                        painter = painterResource(R.drawable.ic_taltenex_background),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.FillBounds,
                    )
                    // Horizontally mirrored wave at the header's bottom edge
                    Image(
                        painter = painterResource(R.drawable.ic_wave_bottom),
                        contentDescription = null,
                        modifier =
                            Modifier.fillMaxWidth()
                                .graphicsLayer {
                                    // A scale of -1 flips the image around the layer's horizontal
                                    // center.
                                    scaleX = -1f
                                },
                        contentScale = ContentScale.FillWidth,
                        colorFilter = ColorFilter.tint(Color.White, androidx.compose.ui.graphics.BlendMode.SrcIn),
                    )
                }
                // The 112.dp top padding equals the header height, so at rest the first row starts
                // just below the header.
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(top = 112.dp),
                    contentPadding = innerPadding,
                ) {
                    // With a null key, rows are identified by position.
                    items(
                        count = 100,
                        key = null,
                        itemContent = lambda_2,
                    )
                }
            }
        }
    }
}
