/*
 * Argument-free singleton, marked serializable so the plugin generates its serializer.
 */
package de.taltenex.features.profile.presentation

import kotlinx.serialization.Serializable

@Serializable
data object VerificationRoute
