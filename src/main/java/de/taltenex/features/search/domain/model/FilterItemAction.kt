/*
 * Lists the two kinds of action a filter item can carry.
 */
package de.taltenex.features.search.domain.model

enum class FilterItemAction {
    TOGGLE_ONE,
    RESET
}
