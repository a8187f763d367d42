/*
 * Lists the profile action types; each one carries a title string resource and an optional copy
 * string resource, and both are marked as string resource ids for lint checks.
 */
package de.taltenex.features.profile.domain.model

import androidx.annotation.StringRes
import de.taltenex.R

/**
 * copyResId is nullable, so code that resolves it must handle entries that have only a title.
 */
enum class ProfileEntryActionType(@StringRes val titleResId: Int, @StringRes val copyResId: Int?){
    ENVIRONMENT(R.string.profile_testcenter_environment_headline, R.string.profile_testcenter_environment_value),
    PUSH(R.string.profile_testcenter_tracking_testpush_headline, R.string.profile_testcenter_tracking_testpush_copy),
    GAME(R.string.profile_testcenter_game_section_konfetti_headline, R.string.profile_testcenter_game_section_konfetti_copy),
    /**
     * This entry and the next three pass null for copyResId, so they have a title only.
     */
    USER_SEGMENTS(R.string.profile_testcenter_segments_headline, null),
    OPEN_WEBVIEW(R.string.profile_testcenter_webview, null),
    OPEN_BRIDGE_CALL_WEBVIEW(R.string.profile_testcenter_webview_bridge_calls, null),
    OPEN_THEME_WORLD(R.string.profile_testcenter_cms_theme_id_showcase, null),
    USER_AGENT_VERSION_CODE(R.string.profile_testcenter_useragent_headline, R.string.profile_testcenter_useragent_copy),
    PROMOTION_CODE_TEST_DATA(R.string.testcenter_promotion_code_mock_data_title, R.string.testcenter_promotion_code_mock_data_copy),
    /**
     * Declared across two lines, but like the first four entries it sets both a title and a copy
     * resource.
     */
    PROMOTION_CODES_DELETE(R.string.profile_testcenter_game_section_promotioncodes_delete_headline,
        R.string.profile_testcenter_game_section_promotioncodes_delete_copy)
}
