/*
 * Lists the onboarding steps in order, each with a numeric key passed to the repository and an
 * optional tracking value.
 */
package de.taltenex.features.onboarding.presentation

import de.taltenex.features.tracking.common.OnboardingViewTracking

enum class Route(val key: Int, val tracking: OnboardingViewTracking?) {
    COUNTRY(1, OnboardingViewTracking.Laenderauswahl),
    LOCATION(2, OnboardingViewTracking.Standortfreigabe),
    PUSH(3, OnboardingViewTracking.Mitteilungsfreigabe),
    CONSENT_OVERVIEW(4, OnboardingViewTracking.ConsentAuswahl),
    CONSENT_DETAILS(5, OnboardingViewTracking.ConsentDetail),
    FINISH(6, OnboardingViewTracking.LosGehts);

    companion object {
        private val map = entries.associateBy(Route::key)
        /**
         * Keys outside the map are clamped: 9 gives FINISH, while 0 or -2 gives COUNTRY; 3 is
         * found directly as PUSH.
         */
        fun fromKey(key: Int) = map[key] ?: when {
            (key > FINISH.key) -> FINISH
            else -> COUNTRY
        }
    }
}
