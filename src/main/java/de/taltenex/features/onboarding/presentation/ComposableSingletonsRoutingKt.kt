/*
 * Provides two fixed composable lambdas for routing: an empty slot and a back-arrow icon.
 */
package de.taltenex.features.onboarding.presentation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.taltenex.R
import de.taltenex.presentation.theme.taltenexDarkGrey

internal object `ComposableSingletons$RoutingKt` {
  internal val `_lambda$_377875203`: @Composable () -> Unit = {
    // Intentionally empty
  }

  /**
   * The icon gets an accessibility label from navigationbar_back_a11y_label, and its tint replaces
   * the drawable's own colour with taltenexDarkGrey.
   */
  internal val `lambda$206259262`: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_arrow_back_white_24dp), contentDescription =
        stringResource(R.string.navigationbar_back_a11y_label), tint = taltenexDarkGrey)
  }
}
