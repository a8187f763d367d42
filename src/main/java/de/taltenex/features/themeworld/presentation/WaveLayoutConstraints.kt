/*
 * Makes a composable span the parent's width and reach from the parent's top down to the
 * referenced wave's bottom edge.
 */
package de.taltenex.features.themeworld.presentation

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WaveLayoutConstraints(
  private val wave: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainScope: ConstrainScope) {
    with(constrainScope) {
      top.linkTo(parent.top)
      start.linkTo(parent.start)
      end.linkTo(parent.end)
      bottom.linkTo(wave.bottom)
    }
  }
}
