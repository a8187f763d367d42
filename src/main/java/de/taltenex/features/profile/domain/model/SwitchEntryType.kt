/*
 * Defines the test-center switches as enum constants, each with a headline string resource, an
 * optional copy string resource and a preference key string. SwitchEntry refers to one of these
 * constants through its type field.
 */
package de.taltenex.features.profile.domain.model

import androidx.annotation.StringRes
import de.taltenex.R

/**
 * copyResId is nullable, but every constant declared here passes a copy resource.
 */
enum class SwitchEntryType(
    @StringRes val stringResId: Int,
    @StringRes val copyResId: Int?,
    val sharedPrefKey: String,
) {
    DEBUG_HEADER(
        R.string.profile_testcenter_debugheader_headline,
        R.string.profile_testcenter_debugheader_copy,
        "ENABLE_DEBUG_HEADER"
    ),
    /**
     * The key for this constant does not match its name: the constant is
     * USER_AGENT_CUSTOM_VERSION_CODE, but the key is USER_AGENT_CUSTOM_ENABLED.
     */
    USER_AGENT_CUSTOM_VERSION_CODE(
        R.string.profile_testcenter_useragent_headline,
        R.string.profile_testcenter_useragent_copy,
        "USER_AGENT_CUSTOM_ENABLED"
    ),

    //enable tracking on app shake
    TRACKING_SHAKE_ENABLED(
        R.string.profile_testcenter_tracking_datalayer_headline,
        R.string.profile_testcenter_tracking_datalayer_copy,
        "TRACKING_SHAKE_ENABLED"
    ),

    /**
     * This constant uses the force-target headline and copy strings.
     */
    ENABLE_LIVE_TRACKING(
        R.string.profile_testcenter_tracking_force_target_headline,
        R.string.profile_testcenter_tracking_force_target_copy,
        "ENABLE_LIVE_TRACKING"
    ),

    //disable inapp communication
    INAPP_COMMUNICATION_DISABLED(
        R.string.profile_testcenter_inapp_communication_headline,
        R.string.profile_testcenter_inapp_communication_copy,
        "INAPP_COMMUNICATION_DISABLED"
    ),

    @Suppress("unused")
    DISPLAY_HIDDEN_USER_SEGMENTS(
        R.string.profile_testcenter_placeholder_headline,
        R.string.profile_testcenter_placeholder_copy,
        "DISPLAY_HIDDEN_USER_SEGMENTS"
    ),

    SEND_COMMANDERS_ACT_USER_SEGMENTS(
        R.string.profile_testcenter_ca_segments_headline,
        R.string.profile_testcenter_ca_segments_copy,
        "SEND_COMMANDERS_ACT_USER_SEGMENTS"
    ),

    DISPLAY_THEMEWORLD_ERRORS(
        R.string.profile_testcenter_cms_theme_show_errors,
        R.string.profile_testcenter_cms_theme_show_errors_copy,
        "DISPLAY_THEMEWORLD_ERRORS"
    ),

    //enable leak canary
    ENABLE_LEAK_CANARY(
        R.string.profile_testcenter_leak_canary,
        R.string.profile_testcenter_leak_canary_copy,
        "ENABLE_LEAK_CANARY"
    )
}
