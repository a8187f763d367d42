/*
 * Maps remote deeplink DTOs, optionally wrapped in BffData, to domain Deeplink models, resolving
 * page type strings to enum entries and defaulting or parsing optional meta fields.
 */
package de.taltenex.features.deeplink.data.remote

import de.taltenex.features.common.data.remote.toHexColor
import de.taltenex.features.core.data.remote.BffData
import de.taltenex.features.deeplink.data.remote.dto.DeeplinkDto
import de.taltenex.features.deeplink.data.remote.dto.DeeplinkMetaDto
import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.features.deeplink.domain.model.DeeplinkMeta
import de.taltenex.features.deeplink.domain.model.PageType
import de.taltenex.features.deeplink.domain.model.SubPageType
import java.time.ZonedDateTime

fun BffData<DeeplinkDto>.toDeeplink(): Deeplink {
    return data.toDeeplink()
}

fun DeeplinkDto.toDeeplink(): Deeplink {
    return Deeplink(
        pageType = convertPageType(pageType),
        subPageType = convertSubPageType(subPageType),
        url = url,
        parameter = parameter,
        additionalParameter = additionalParameter,
        trackingParameter = trackingParameter,
        meta = meta?.toDeeplinkMeta(),
        anchor = anchor,
        loginRequired = loginRequired,
    )
}

/**
 * Unmatched page type strings fall back to EXTERNAL instead of failing.
 */
fun convertPageType(type: String): PageType =
    PageType.entries.firstOrNull { it.type == type } ?: PageType.EXTERNAL

/**
 * Unlike page types, an unmatched sub page type yields null.
 */
fun convertSubPageType(type: String?): SubPageType? =
    SubPageType.entries.firstOrNull { it.type == type }

fun DeeplinkMetaDto.toDeeplinkMeta(): DeeplinkMeta {
    return DeeplinkMeta(
        name = name ?: "",
        overline = overline ?: "",
        id = id ?: "",
        waveColor = waveColor?.toHexColor(),
        date = date?.let { ZonedDateTime.parse(it).toLocalDateTime() },
    )
}
