/*
 * Links all four edges of an element to the matching edges of its parent, so the parent bounds it
 * on every side.
 */
package de.taltenex.features.themeworld.presentation

import androidx.constraintlayout.compose.ConstrainScope

private object WaveTeaserFillParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
