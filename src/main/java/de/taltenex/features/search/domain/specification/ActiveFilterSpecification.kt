package de.taltenex.features.search.domain.specification

import de.taltenex.features.search.domain.model.FilterItem

/**
 * Satisfied when a [FilterItem] represents a user-driven filter selection:
 * it is [selected][FilterItem.selected] and differs from the default state.
 */
object ActiveFilterSpecification : Specification<FilterItem> {
    /**
     * A selected item still in its default state does not count as active.
     */
    override fun isSatisfiedBy(item: FilterItem): Boolean = item.selected && !item.isDefault
}
