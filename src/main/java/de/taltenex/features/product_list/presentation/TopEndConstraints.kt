/*
 * Pins an element to the parent's top-end corner by linking only its top and end edges.
 */
package de.taltenex.features.product_list.presentation

import androidx.constraintlayout.compose.ConstrainScope

internal object TopEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
