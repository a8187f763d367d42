/*
 * Holds the profile screen state; by default it is loading, with no error and no items.
 */
package de.taltenex.features.profile.presentation

import de.taltenex.features.profile.domain.model.ProfileWidget

data class ProfileState(
    val isLoading: Boolean = true,
    val hasError: Boolean = false,
    val items: List<ProfileWidget> = emptyList()
)
