/*
 * Maps each profile entry kind to a title string resource and an icon drawable resource.
 */
package de.taltenex.features.profile.domain.model

import de.taltenex.R

enum class ProfileEntryType(
    val stringResId: Int,
    val iconResId: Int
) {
    /**
     * SETTINGS, LEGAL and TEST_CENTER all use the same settings icon.
     */
    SETTINGS(R.string.settings, R.drawable.ic_settings_24),
    HELP(R.string.profile_help, R.drawable.ic_contact_24),
    LEGAL(R.string.profile_legal, R.drawable.ic_settings_24),
    RATING(R.string.profile_entry_rating, R.drawable.ic_rate_24),
    TEST_CENTER(R.string.profile_testcenter, R.drawable.ic_settings_24),
}
