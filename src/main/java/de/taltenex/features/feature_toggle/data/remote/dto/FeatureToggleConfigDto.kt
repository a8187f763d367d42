/*
 * Holds the raw remote configuration before mapping: required feature flags and version check
 * string, optional nested sections and pseudo URLs, plus two flags defaulting to false and a
 * discount config defaulting to null.
 */
package de.taltenex.features.feature_toggle.data.remote.dto

data class FeatureToggleConfigDto(
    val featureFlags: FeatureFlagsDto,
    val versionCheck: String,
    val staticLinks: StaticLinkDto?,
    val trackingData: TrackingDataDto?,
    val trackingDataString: TrackingDataStringDto?,
    val pseudoUrls: Map<String, String>?,
    val isBingoAllowed: Boolean = false,
    val canDisplayDiscountCodes: Boolean = false,
    val discountCodeConfig: DiscountCodeConfigDto? = null,
)
