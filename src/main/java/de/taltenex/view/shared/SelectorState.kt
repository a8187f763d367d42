/*
 * Five states of a selector option, including selected but unavailable.
 */
package de.taltenex.view.shared

enum class SelectorState {
    UNSELECTED,
    SELECTED,
    DISABLED,
    UNAVAILABLE,
    SELECTED_UNAVAILABLE
}
