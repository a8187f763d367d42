/*
 * Holds the profile data screen's links, loading, error and staff flags; new instances start
 * loading.
 */
package de.taltenex.features.profile.presentation

import de.taltenex.features.profile.domain.model.LinkInformation

data class ProfileDataState(
    val links: List<LinkInformation> = listOf(),
    val isLoading: Boolean = true,
    val hasError: Boolean = false,
    val isStaffUser: Boolean = false,
)
