/*
 * Pins an element to the parent's top-start corner by linking only its top and start edges.
 */
package de.taltenex.features.product_list.presentation

import androidx.constraintlayout.compose.ConstrainScope

internal object TopStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
