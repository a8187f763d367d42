/*
 * Lists the permission kinds that a settings row can show. Each kind pairs a title string resource
 * with two status texts, one for when access is allowed and one for when it is not.
 * ProfileSettingsAccess holds one of these types.
 */
package de.taltenex.features.profile.domain.model

import androidx.annotation.StringRes
import de.taltenex.R

enum class ProfileSettingAccessType(
    @StringRes val titleResId: Int,
    @StringRes val copyAllowedResId: Int,
    @StringRes val copyNotAllowedResId: Int
) {
    NOTIFICATION(
        titleResId = R.string.profile_settings_auth_push,
        copyAllowedResId = R.string.profile_settings_auth_push_enabled,
        copyNotAllowedResId = R.string.profile_settings_auth_push_disabled
    ),
    /**
     * LOCATION and CAMERA share the same generic enabled and disabled texts; only NOTIFICATION has
     * its own.
     */
    LOCATION(
        titleResId = R.string.profile_settings_auth_location,
        copyAllowedResId = R.string.profile_settings_auth_enabled,
        copyNotAllowedResId = R.string.profile_settings_auth_disabled
    ),
    CAMERA(
        titleResId = R.string.profile_settings_auth_camera,
        copyAllowedResId = R.string.profile_settings_auth_enabled,
        copyNotAllowedResId = R.string.profile_settings_auth_disabled
    )
}
