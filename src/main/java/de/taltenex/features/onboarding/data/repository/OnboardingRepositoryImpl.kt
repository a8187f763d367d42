/*
 * Keeps onboarding progress, the store code and the environment choice in shared preferences, and
 * works out which route to resume from. currentRoute reads the saved step, and if that step is
 * CONSENT_DETAILS or FINISH while consent is stale, it redirects to CONSENT_OVERVIEW.
 * hasFinishedOnboarding relies on that redirect, so raising the privacy version reopens
 * onboarding.
 */
package de.taltenex.features.onboarding.data.repository

import android.content.Context
import de.taltenex.R
import de.taltenex.features.core.common.Stores
import de.taltenex.features.onboarding.domain.repository.OnboardingRepository
import de.taltenex.features.onboarding.presentation.Route
import de.taltenex.model.utils.SharedPrefManager

class OnboardingRepositoryImpl(
    private val context: Context
) : OnboardingRepository {

    override fun hasFinishedOnboarding(): Boolean {
        return currentRoute == Route.FINISH
    }

    override fun updateStoreCode(store: Stores) {
        SharedPrefManager.saveStringToPreferences(context, "COUNTRY", store.code)
    }

    override fun shouldUpdateConsent(): Boolean {
        // A missing PRIVACY_VERSION reads as 0, so any positive TC_PRIVACY_VERSION makes consent
        // due. For example, a stored 2 against a resource 3 returns true.
        val currentVersion = SharedPrefManager.getIntFromPreferencesById(context, "PRIVACY_VERSION", 0)
        return currentVersion < context.resources.getInteger(R.integer.TC_PRIVACY_VERSION)
    }

    override val baseName: String
        get() {
            val baseName = SharedPrefManager.getStringFromPreferencesById(context, "BASE_URL_NAME", "?")
            // Only the exact name "Andere Umgebung" switches to the CUSTOM_BASE_URL entry. Any
            // other stored name, or "?" when unset, is returned unchanged.
            if (baseName == "Andere Umgebung") {
                return SharedPrefManager.getStringFromPreferencesById(context, "CUSTOM_BASE_URL", "").toString()
            }
            return baseName.toString()
        }

    override val currentRoute: Route
        get() {
            val step =
                SharedPrefManager.getIntFromPreferencesById(context, "LAST_ONBOARDING_STEP", Route.COUNTRY.key)
            val route = Route.fromKey(step!!)
            if (listOf(Route.CONSENT_DETAILS, Route.FINISH).contains(route) && shouldUpdateConsent()) {
                return Route.CONSENT_OVERVIEW
            }
            return route
        }

    override fun setCurrentStep(step: Int) {
        SharedPrefManager.saveIntToPreferences(context, "LAST_ONBOARDING_STEP", step)
    }
}
