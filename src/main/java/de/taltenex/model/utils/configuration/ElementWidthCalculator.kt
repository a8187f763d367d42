/*
 * Sizes an element as a percentage of the screen width and looks the element up by its resource
 * id.
 */
package de.taltenex.model.utils.configuration

import android.view.View

class ElementWidthCalculator(
    private val widthPerElementInPercentage: Float,
    private val elementResourceId: Int
) {

    fun getElement(view: View): View = view.findViewById(elementResourceId)

    fun calculateElementWidth(screenWidth: Int): Int {
        // For example, 1080 px at 25 gives 1080 * 25 / 100 = 270; fractions are truncated.
        return (screenWidth * widthPerElementInPercentage / MAX_PERCENTAGE).toInt()
    }

    companion object {
        const val MAX_PERCENTAGE = 100
    }
}
