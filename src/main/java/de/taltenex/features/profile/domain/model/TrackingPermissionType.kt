/*
 * Lists the tracking consent options, each with a numeric consent key plus headline and copy
 * string resources.
 */
package de.taltenex.features.profile.domain.model

import androidx.annotation.StringRes
import de.taltenex.R

enum class TrackingPermissionType(
    val consentKey: Int,
    @StringRes val titleResId: Int,
    @StringRes val copyResId: Int,
    @Suppress("unused") val enabled: Boolean = false
) {
    ID_ANALYSE(
        11,
        R.string.profile_settings_privacy_headline_11,
        R.string.profile_settings_privacy_copy_11,
        true
    ),
    ID_MARKETING(
        12,
        R.string.profile_settings_privacy_headline_12,
        R.string.profile_settings_privacy_copy_12,
        true
    ),
    ID_NECESSARY(
        13,
        R.string.profile_settings_privacy_headline_13,
        R.string.profile_settings_privacy_copy_13,
        false
    )
}
