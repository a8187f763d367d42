/*
 * Immutable screen state holding the customer's display name and optional number.
 */
package de.taltenex.features.profile.presentation

data class ManagementState(
    val customerName: String = "",
    val customerNumber: String? = null
)
