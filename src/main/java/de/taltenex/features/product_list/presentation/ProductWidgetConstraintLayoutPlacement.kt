/*
 * Places a constraint layout's children: when invoked with a placement scope, it passes the stored
 * measurables and their possibly null placeables to the measurer's performLayout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package de.taltenex.features.product_list.presentation

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class ProductWidgetConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable?>,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(receiver: Placeable.PlacementScope) {
        with(measurer) { receiver.performLayout(measurables, placeableMap) }
    }
}
