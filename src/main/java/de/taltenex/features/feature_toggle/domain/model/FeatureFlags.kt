/*
 * Carries two required on/off switches from the toggle configuration.
 */
package de.taltenex.features.feature_toggle.domain.model

data class FeatureFlags(
    val bigBang: Boolean,
    val shopNl: Boolean,
)
