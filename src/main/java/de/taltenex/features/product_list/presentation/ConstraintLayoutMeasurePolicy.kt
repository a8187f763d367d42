/*
 * Measures and places a constraint-based layout: every child, the incoming constraints and the
 * layout direction go to the measurer, and the same measurer then places the children in the
 * placement block. One placeables map links the two phases. The two state reads during measurement
 * tie remeasurement to changes in those states. The suppressed diagnostics permit references the
 * compiler would otherwise reject as inaccessible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package de.taltenex.features.product_list.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<*>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // A fresh map for each pass is handed to both performMeasure and performLayout, which is
        // how placement sees this pass's measurements.
        val placeables: MutableMap<Measurable, Placeable> = LinkedHashMap()
        // Reading the state subscribes this measurement to content changes
        contentTracker.value
        val size =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel,
            )
        // Reading the state subscribes this measurement to remeasure requests
        remeasureRequesterState.value
        // The layout takes the measurer's computed size, and placement runs later in the placement
        // block.
        return layout(
            size.width,
            size.height,
            placementBlock = {
                with(measurer) { performLayout(measurables, placeables) }
            },
        )
    }
}
