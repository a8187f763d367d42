/*
 * Converts the remote configuration DTOs into domain models through extension functions.
 * toFeatureToggleConfig is the entry point: it calls one mapper per nested DTO, turns the version
 * check string into a VersionCheck entry, and copies the remaining fields as they are.
 * featureFlags is required and always mapped, while each optional nested DTO maps to null when it
 * is absent.
 */
package de.taltenex.features.feature_toggle.data.remote

import de.taltenex.features.feature_toggle.data.remote.dto.DiscountCodeConfigDto
import de.taltenex.features.feature_toggle.data.remote.dto.FeatureFlagsDto
import de.taltenex.features.feature_toggle.data.remote.dto.FeatureToggleConfigDto
import de.taltenex.features.feature_toggle.data.remote.dto.StaticLinkDto
import de.taltenex.features.feature_toggle.data.remote.dto.TrackingDataDto
import de.taltenex.features.feature_toggle.data.remote.dto.TrackingDataStringDto
import de.taltenex.features.feature_toggle.domain.model.DiscountCodeConfig
import de.taltenex.features.feature_toggle.domain.model.FeatureFlags
import de.taltenex.features.feature_toggle.domain.model.FeatureToggleConfig
import de.taltenex.features.feature_toggle.domain.model.StaticLink
import de.taltenex.features.feature_toggle.domain.model.TrackingData
import de.taltenex.features.feature_toggle.domain.model.TrackingDataString
import de.taltenex.features.feature_toggle.domain.model.VersionCheck

fun FeatureToggleConfigDto.toFeatureToggleConfig(): FeatureToggleConfig {
    return FeatureToggleConfig(
        featureFlags = featureFlags.toFeatureFlags(),
        // Unknown version check values fall back to OK
        versionCheck = when (versionCheck) {
            // Matching is exact string equality against each entry's value, so a raw value
            // differing only in case or whitespace does not match and yields OK.
            VersionCheck.UPDATE.value -> VersionCheck.UPDATE
            VersionCheck.FORCE_UPDATE.value -> VersionCheck.FORCE_UPDATE
            else -> VersionCheck.OK
        },
        staticLinks = staticLinks?.toStaticLink(),
        trackingData = trackingData?.toTrackingData(),
        pseudoUrls = pseudoUrls,
        trackingDataString = trackingDataString?.toTrackingDataString(),
        isBingoAllowed = this.isBingoAllowed,
        canDisplayDiscountCodes = this.canDisplayDiscountCodes,
        discountCodeConfig = this.discountCodeConfig?.toDiscountCodeConfig()
    )
}

/**
 * Copies both flags unchanged; shopNl is read from the JSON key set on the DTO.
 */
fun FeatureFlagsDto.toFeatureFlags(): FeatureFlags {
    return FeatureFlags(
        bigBang = bigBang,
        shopNl = shopNl
    )
}

/**
 * The DTO keeps the backend's snake-case name newsletter_loggedout; the model calls it
 * newsletterLoggedOut.
 */
fun StaticLinkDto.toStaticLink(): StaticLink {
    return StaticLink(
        registration = registration,
        orderHistory = orderHistory,
        newsletter = newsletter,
        voucher = voucher,
        newsletterLoggedOut = newsletter_loggedout
    )
}

/**
 * Passes webViews straight through to the model without reshaping it.
 */
fun TrackingDataDto.toTrackingData(): TrackingData {
    return TrackingData(
        webViews = webViews
    )
}

/**
 * Both maps pass through as they are, with no merging or filtering.
 */
fun TrackingDataStringDto.toTrackingDataString(): TrackingDataString {
    return TrackingDataString(
        webViews = webViews,
        profile = profile
    )
}

/**
 * expireDate stays a nullable string here, and no date parsing happens.
 */
fun DiscountCodeConfigDto.toDiscountCodeConfig(): DiscountCodeConfig {
    return DiscountCodeConfig(
        expireDate = expireDate
    )
}
