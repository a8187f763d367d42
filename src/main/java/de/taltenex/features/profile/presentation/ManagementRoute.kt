package de.taltenex.features.profile.presentation

import kotlinx.serialization.Serializable

/**
 * Start destination of the account management flow; it carries no arguments.
 */
@Serializable
object ManagementRoute
