/*
 * Converts a link DTO into the domain model. The text fields are copied unchanged, and the raw
 * type string is matched against the enum ids.
 */
package de.taltenex.features.profile.data.remote

import de.taltenex.features.profile.data.remote.dto.LinkInformationDto
import de.taltenex.features.profile.domain.model.LinkInformation
import de.taltenex.features.profile.domain.model.LinkInformationType

fun LinkInformationDto.toLinkInformation(): LinkInformation {
    return LinkInformation(
        title = title,
        type = when (type) {
            // The match is exact and case-sensitive. Any string that does not match an id, such as
            // "staff", falls back to WEBLINK.
            LinkInformationType.STAFF.id -> LinkInformationType.STAFF
            LinkInformationType.ACCOUNT_SETTINGS.id -> LinkInformationType.ACCOUNT_SETTINGS
            else -> LinkInformationType.WEBLINK
        },
        url = url,
        subtitle = subtitle
    )
}
