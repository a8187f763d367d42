/*
 * Holds process-wide mutable configuration in one singleton: a bingo flag, optional static links
 * and feature flags, and tracking maps, all readable and writable from any caller.
 */
package de.taltenex.features.feature_toggle.common

import de.taltenex.features.feature_toggle.domain.model.FeatureFlags
import de.taltenex.features.feature_toggle.domain.model.StaticLink

object FeatureConfigurationManager {
    var isBingoAllowed: Boolean = false
    /**
     * Null until assigned, so readers must handle absence.
     */
    var staticLinks: StaticLink? = null
    var featureFlags: FeatureFlags? = null

    /**
     * Starts empty; callers replace the whole map by assignment.
     */
    var webPageViewsTrackingDataString: Map<String, String> = HashMap()
    var webPageViewsTrackingData: Map<String, Map<String, String>> = HashMap()
    var profilePageViewsTrackingDataString: Map<String, String> = HashMap()
}
