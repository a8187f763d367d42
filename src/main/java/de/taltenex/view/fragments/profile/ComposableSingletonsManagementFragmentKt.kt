/*
 * Holds two composable lambdas for lazy-list items, each drawing a 1 dp divider in taltenexGrey,
 * created once in a single object.
 */
package de.taltenex.view.fragments.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import de.taltenex.presentation.theme.taltenexGrey

object `ComposableSingletons$ManagementFragmentKt` {
  internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(thickness = 1.dp, color = taltenexGrey)
  }

  /**
   * Same content as lambda_1, kept as a separate instance.
   */
  internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(thickness = 1.dp, color = taltenexGrey)
  }
}
