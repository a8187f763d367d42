/*
 * Lists the delimiter placements TOP and BOTTOM, plus NONE.
 */
package de.taltenex.presentation.general

enum class DelimiterPosition {
    TOP,
    BOTTOM,
    NONE
}
