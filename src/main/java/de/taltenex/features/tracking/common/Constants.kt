/*
 * Shared tracking strings: section names such as profile, service and onboarding, the user-segment
 * token and site id, and four numbered argument keys.
 */
package de.taltenex.features.tracking.common

object Constants {
    const val INFORMATION = "Informationen"
    const val PROFIL = "Profil"
    const val SERVICE = "Service"
    const val GAME = "Gewinnspiel"
    const val FAMILY_CARD = "family_card"
    const val ON_BOARDING = "Onboarding"
    const val USER_SEGMENT_IDS_TOKEN_PRODUCTION = "YOUR_USER_SEGMENT_IDS_TOKEN"
    const val USER_SEGMENT_SIDE_ID_PRODUCTION = "YOUR_SITE_ID"
    const val ARG_ECMS_0 = "emcs0"
    const val ARG_ECMS_1 = "emcs1"
    const val ARG_ECMS_2 = "emcs2"
    const val ARG_ECMS_3 = "emcs3"
}
