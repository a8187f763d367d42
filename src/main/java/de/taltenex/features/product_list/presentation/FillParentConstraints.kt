/*
 * Links an element's top, bottom, start and end to the parent's matching edges, kept as one shared
 * object rather than a new lambda.
 */
package de.taltenex.features.product_list.presentation

import androidx.constraintlayout.compose.ConstrainScope

internal object FillParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
