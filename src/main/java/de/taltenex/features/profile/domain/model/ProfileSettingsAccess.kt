package de.taltenex.features.profile.domain.model

/** Permission row (notification, location or camera); [showWarning] flags the row with a warning. */
data class ProfileSettingsAccess(
    val type: ProfileSettingAccessType,
    val showWarning: Boolean = false,
) : ProfileWidget
