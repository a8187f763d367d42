/*
 * Builds the constraints for a brand logo. The logo is always linked to the parent's top, and its
 * horizontal anchor depends on the logo's position.
 */
package de.taltenex.features.themeworld.presentation

import androidx.constraintlayout.compose.ConstrainScope
import de.taltenex.features.themeworld.common.BrandLogoPosition
import de.taltenex.features.themeworld.domain.model.BrandLogo

private class WaveTeaserLogoConstraints(
    private val logo: BrandLogo,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        if (logo.position == BrandLogoPosition.LEFT) {
            // Only one horizontal edge is linked, so the logo sits against that side.
            scope.start.linkTo(scope.parent.start)
        } else if (logo.position == BrandLogoPosition.RIGHT) {
            scope.end.linkTo(scope.parent.end)
        } else {
            // Any position other than LEFT or RIGHT ends up here and centers the logo between the
            // parent's edges.
            scope.centerHorizontallyTo(scope.parent)
        }
    }
}
