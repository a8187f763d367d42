/*
 * Stretches a composable to fill the vertical gap between the referenced wave's bottom and the top
 * of the buttons, spanning the parent's full width.
 */
package de.taltenex.features.themeworld.presentation

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WaveButtonsConstraints(
  private val wave: ConstrainedLayoutReference,
  private val buttons: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainScope: ConstrainScope) {
    with(constrainScope) {
      top.linkTo(wave.bottom)
      start.linkTo(parent.start)
      end.linkTo(parent.end)
      bottom.linkTo(buttons.top)
    }
  }
}
