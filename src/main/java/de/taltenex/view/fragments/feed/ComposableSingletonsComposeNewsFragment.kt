/*
 * Builds the news feed screen as a Material 3 Scaffold. A 112 dp image header sits above a lazy
 * list of 100 numbered rows. lambda3 is the root content: it passes lambda1 as the top bar slot
 * and lambda2 as the content of each row. An enter-always scroll behavior connects list scrolling,
 * through nested scroll, to the header's vertical offset.
 */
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
 * Holder for the composable lambdas that make up the content of [ComposeNewsFragment].
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object ComposableSingletonsComposeNewsFragment {
  val lambda1: @Composable () -> Unit = {}

  /**
   * Receives the row index from items(), so row 0 reads "Item #0". Each row spans the full width
   * with 16 dp padding on every side.
   */
  val lambda2: @Composable LazyItemScope.(Int) -> Unit = {
    Text(
      text = "Item #" + it,
      modifier = Modifier.fillMaxWidth().padding(16.dp),
    )
  }

  /**
   * The scroll behavior is remembered per composition. The Scaffold's nestedScroll modifier feeds
   * the list's scroll deltas into its state, and the header below reads that state.
   */
  val lambda3: @Composable () -> Unit = {
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // The empty top bar sets no limit, so the header height bounds the offset.
    val headerHeightPx = with(LocalDensity.current) { 112.dp.toPx() }
    SideEffect {
      if (scrollBehavior.state.heightOffsetLimit != -headerHeightPx) {
        scrollBehavior.state.heightOffsetLimit = -headerHeightPx
      }
    }
    Scaffold(
      modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
      topBar = lambda1,
      content = { innerPadding ->
        Box(
          modifier = Modifier.fillMaxSize(),
          contentAlignment = Alignment.TopStart,
        ) {
          // Header moves along with the collapsing top bar
          Box(
            modifier = Modifier
              .fillMaxWidth()
              .height(112.dp)
              .graphicsLayer {
                // heightOffset runs from zero down to a negative limit as the bar collapses, so
                // the header slides up by the same amount. Setting it inside graphicsLayer changes
                // only drawing, not layout, so the list does not move with it.
                translationY = scrollBehavior.state.heightOffset
              },
            contentAlignment = Alignment.BottomCenter,
          ) {
            // Stretched to fill the whole 112 dp box, ignoring the image's aspect ratio.
            Image(
              painter = painterResource(R.drawable.ic_taltenex_background),
              contentDescription = null,
              modifier = Modifier.matchParentSize(),
              contentScale = ContentScale.FillBounds,
            )
            // Mirrored horizontally by scaleX -1, tinted white, and held at the bottom edge by the
            // box's BottomCenter alignment.
            Image(
              painter = painterResource(R.drawable.ic_wave_bottom),
              contentDescription = null,
              modifier = Modifier.fillMaxWidth().graphicsLayer { scaleX = -1.0F },
              contentScale = ContentScale.FillWidth,
              colorFilter = ColorFilter.tint(Color.White),
            )
          }
          // The 112 dp top padding equals the header height so that rows start below it, and the
          // two values must change together. The Scaffold's innerPadding is applied as content
          // padding on top of that.
          LazyColumn(
            modifier = Modifier.fillMaxSize().padding(top = 112.dp),
            contentPadding = innerPadding,
          ) {
            // The fixed count of 100 hands indices 0 to 99 to lambda2.
            items(100, itemContent = lambda2)
          }
        }
      },
    )
  }
}
