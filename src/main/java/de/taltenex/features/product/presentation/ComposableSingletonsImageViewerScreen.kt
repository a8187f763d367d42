/*
 * Keeps two reusable composable lambdas for an image viewer: one that draws nothing and one that
 * draws a close icon. Each lambda is created once on the object.
 */
package de.taltenex.features.product.presentation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.taltenex.R

internal object ComposableSingletonsImageViewerScreen {
  /**
   * Draws nothing, for slots that require composable content but should stay empty.
   */
  internal val emptyContent: @Composable () -> Unit = {}

  internal val closeIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = stringResource(R.string.close_button),
    )
  }
}
