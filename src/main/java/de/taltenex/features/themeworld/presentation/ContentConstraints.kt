/*
 * Places a composable directly below the referenced content container and stretches it across the
 * parent, from its start edge to its end edge.
 */
package de.taltenex.features.themeworld.presentation

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ContentConstraints(
  private val contentContainer: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainScope: ConstrainScope) {
    with(constrainScope) {
      top.linkTo(contentContainer.bottom)
      start.linkTo(parent.start)
      end.linkTo(parent.end)
    }
  }
}
