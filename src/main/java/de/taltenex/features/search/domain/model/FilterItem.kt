/*
 * Describes one selectable filter or sorting option: its shown title, value, optional type and
 * image, whether it is selected or the default, and the action it carries.
 */
package de.taltenex.features.search.domain.model

import de.taltenex.features.common.domain.model.Image

data class FilterItem(
    val title: String,
    val value: String,
    val type: FilterType?,
    val selected: Boolean = false,
    val isDefault: Boolean = false,
    val image: Image?,
    val action: FilterItemAction = FilterItemAction.TOGGLE_ONE
)
