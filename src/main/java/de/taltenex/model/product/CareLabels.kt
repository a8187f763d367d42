/*
 * Holds a single care label's icon name and description; either may be null.
 */
package de.taltenex.model.product

data class CareLabels(
    val iconName: String?,
    val desc: String?,
) {
}
