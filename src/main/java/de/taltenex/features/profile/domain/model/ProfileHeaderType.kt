/*
 * Maps each profile section header kind to the Android string resource that holds its title.
 * ProfileHeader keeps one of these values, so header text is looked up from resources instead of
 * being stored as a string.
 */
package de.taltenex.features.profile.domain.model

import androidx.annotation.StringRes
import de.taltenex.R

/**
 * The entries fall into settings and test-center groups, and reordering them changes their ordinal
 * and values() order.
 */
enum class ProfileHeaderType(@StringRes val stringResId: Int) {
    SETTINGS_SHOP(R.string.profile_settings_shop),
    SETTINGS_AUTH(R.string.profile_settings_auth),
    SETTINGS_PRIVACY(R.string.profile_settings_privacy),
    TEST_CENTER_ENVIRONMENT(R.string.profile_profile_testcenter_environment_divider),
    TEST_CENTER_TRACKING(R.string.profile_testcenter_tracking_section),
    TEST_CENTER_GAME(R.string.profile_testcenter_game_section),
    TEST_CENTER_IN_APP(R.string.profile_testcenter_inapp_communication_divider),
    TEST_CENTER_PERSONALIZED_SEGMENTS(R.string.testcenter_headline_user_segments),
    TEST_CENTER_CMS(R.string.profile_testcenter_cms_integration_section),
    TEST_CENTER_INTERN(R.string.profile_testcenter_internal_divider),
}
