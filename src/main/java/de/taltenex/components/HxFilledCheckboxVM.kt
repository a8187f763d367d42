/*
 * Carries the label, text style, stroke and fill colors, width and optional label colors used to
 * style one HxFilledCheckbox; color fields may hold resource ids or color ints.
 */
package de.taltenex.components

class HxFilledCheckboxVM(val label: String, var entryValue: String?, val textstyle: Int?,
                         val strokeColor: Int, val pressedColor: Int, val pressedStrokeColor: Int, val width: Int,
                         val trackingElementNamePrefix: String = "",
                         val groupId: String? = null,
                         val labelColor: Int? = null,
                         val selectedLabelColor: Int? = null) : ViewItem()
