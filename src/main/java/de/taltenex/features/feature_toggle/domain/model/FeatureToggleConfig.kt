/*
 * Domain toggle configuration emitted by the repository; flags, version check and both booleans
 * are required, while every other section may be null.
 */
package de.taltenex.features.feature_toggle.domain.model

data class FeatureToggleConfig(
    val featureFlags: FeatureFlags,
    val versionCheck: VersionCheck,
    val staticLinks: StaticLink?,
    val trackingData: TrackingData?,
    val trackingDataString: TrackingDataString?,
    val pseudoUrls: Map<String, String>?,
    val isBingoAllowed: Boolean,
    val canDisplayDiscountCodes: Boolean,
    val discountCodeConfig: DiscountCodeConfig?,
)
