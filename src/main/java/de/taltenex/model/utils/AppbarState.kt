package de.taltenex.model.utils

/**
 * Enum to define the state of the appbar.
 */
enum class AppbarState {
    /**
     * Order sets each constant's ordinal. Reordering changes any ordinal-based use.
     */
    EXPANDED, TITLE_COLLAPSED, COLLAPSED, IDLE
}
