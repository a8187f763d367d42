/*
 * Reads privacy consent flags from shared preferences through the application context, and each
 * flag defaults to false when unset. General tracking counts as allowed when either its own flag
 * or the marketing flag is set.
 */
package de.taltenex.model.tracking

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import de.taltenex.model.utils.SharedPrefManager

import javax.inject.Inject

class TrackingConsentHandler @Inject constructor(
    @ApplicationContext private val context: Context
) {
    fun isTrackingAllowed(): Boolean =
        SharedPrefManager.getBooleanFromPreferencesById(context, "PRIVACY_CAT_11", false) || isMarketingConsentAllowed()

    fun isMarketingConsentAllowed(): Boolean =
        SharedPrefManager.getBooleanFromPreferencesById(context, "PRIVACY_CAT_12", false)
}
