/*
 * Remote deeplink metadata, with every field nullable and the date kept as an unparsed string.
 */
package de.taltenex.features.deeplink.data.remote.dto

import de.taltenex.features.common.data.remote.dto.ColorDto

data class DeeplinkMetaDto(
    val name: String?,
    val overline: String?,
    val id: String?,
    val waveColor: ColorDto?,
    val date: String?,
)
