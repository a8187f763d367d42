/*
 * Constrains a composable to sit directly under the referenced wave and spreads it horizontally
 * between the parent's start and end edges.
 */
package de.taltenex.features.themeworld.presentation

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowWaveConstraints(
  private val wave: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.apply {
      top.linkTo(wave.bottom)
      start.linkTo(parent.start)
      end.linkTo(parent.end)
    }
  }
}
