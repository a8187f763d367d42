/*
 * Holds two composable lambdas, each drawing a 16 dp wide spacer inside a lazy list item. Because
 * they are object properties, each lambda is created once and the same instance is reused. They
 * can pad the start and end of a horizontal color picker row.
 */
package de.taltenex.features.product.presentation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsColorPickerRow {
  internal val leadingSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.width(width = 16.dp))
  }

  internal val trailingSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.width(width = 16.dp))
  }
}
