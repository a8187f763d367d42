/*
 * Serializable singleton with no fields; its type alone identifies this route.
 */
package de.taltenex.features.profile.presentation

import kotlinx.serialization.Serializable

@Serializable
object FinishRoute
