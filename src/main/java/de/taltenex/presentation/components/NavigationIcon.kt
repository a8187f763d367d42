/*
 * Pairs each navigation icon with its drawable and its accessibility label string resource.
 */
package de.taltenex.presentation.components

import de.taltenex.R

enum class NavigationIcon(
    val paintId: Int,
    val contentDescriptionId: Int
) {
    Back(R.drawable.ic_arrow_back_white_24dp, R.string.navigationbar_back_a11y_label),
    Close(R.drawable.ic_close_white_24dp, R.string.privacy_modal_close_a11y)
}
