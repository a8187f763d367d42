/*
 * Aligns a composable's bottom with the bottom of the referenced imageVideo element and spans it
 * across the parent's width, leaving its top unconstrained.
 */
package de.taltenex.features.themeworld.presentation

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ImageVideoConstraints(
  private val imageVideo: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.apply {
      start.linkTo(parent.start)
      bottom.linkTo(imageVideo.bottom)
      end.linkTo(parent.end)
    }
  }
}
