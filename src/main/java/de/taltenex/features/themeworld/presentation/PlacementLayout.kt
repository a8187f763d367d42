/*
 * Placement block for a custom layout that passes the positioning of children to the given
 * Measurer2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package de.taltenex.features.themeworld.presentation

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class PlacementLayout(
  private val measurer: Measurer2,
  private val measurables: List<Measurable>,
  private val placeableMap: Map<Measurable, Placeable?>
) : (Placeable.PlacementScope) -> Unit {
  override fun invoke(placementScope: Placeable.PlacementScope) {
    // performLayout is called in the measurer's scope on the placement scope, using the
    // measurables and the placeables from the measure pass.
    with(measurer) { placementScope.performLayout(measurables, placeableMap) }
  }
}
