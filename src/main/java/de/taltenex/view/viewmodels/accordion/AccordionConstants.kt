/*
 * Holds five string keys for accordion views, each equal to its own constant name, so they compare
 * as plain strings.
 */
package de.taltenex.view.viewmodels.accordion

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object AccordionConstants {
    const val VIEW_DETAIL = "VIEW_DETAIL"
    const val VIEW_SHIPPING_COST = "VIEW_SHIPPING_COST"
    const val VIEW_CERTIFICATE = "VIEW_CERTIFICATE"
    const val VIEW_CARE_LABEL = "VIEW_CARE_LABEL"
    const val VIEW_MATERIAL = "VIEW_MATERIAL"
}
