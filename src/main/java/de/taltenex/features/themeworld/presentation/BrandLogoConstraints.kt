/*
 * Pins a brand logo to the parent's top edge and sets its horizontal placement from the logo's
 * configured position.
 */
package de.taltenex.features.themeworld.presentation

import androidx.constraintlayout.compose.ConstrainScope
import de.taltenex.features.themeworld.common.BrandLogoPosition
import de.taltenex.features.themeworld.domain.model.BrandLogo

internal class BrandLogoConstraints(
  private val logo: BrandLogo
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainScope: ConstrainScope) {
    with(constrainScope) {
      top.linkTo(parent.top)
      // LEFT and RIGHT each pin one edge only, and every other position value centers the logo
      // horizontally in the parent.
      when (logo.position) {
        BrandLogoPosition.LEFT -> start.linkTo(parent.start)
        BrandLogoPosition.RIGHT -> end.linkTo(parent.end)
        else -> centerHorizontallyTo(parent)
      }
    }
  }
}
