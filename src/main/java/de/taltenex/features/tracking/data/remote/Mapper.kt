/*
 * Converts a segment mapping DTO into the domain model, copying only its id and label.
 */
package de.taltenex.features.tracking.data.remote

import de.taltenex.features.tracking.data.remote.dto.UserSegmentMappingDataDto
import de.taltenex.features.tracking.domain.model.UserSegmentMappingData

fun UserSegmentMappingDataDto.toUserSegmentMappingData() =
    UserSegmentMappingData(
        id = this.id,
        label = this.label
    )
