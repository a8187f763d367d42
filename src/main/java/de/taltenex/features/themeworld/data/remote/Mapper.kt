/*
 * Converts the remote DTOs of a theme world page into domain models and lays out the spacing
 * between page elements. toThemeWorld is the entry point: it maps each item through
 * TypeMapper.map, passes the resulting list to addSpacer, maps the optional search block with
 * toSearchData and reads tracking data from the meta string. The teaser and button mappers here
 * call one another. Styled text resolves each property from the element's own text configuration
 * first and falls back to the content-wide configuration.
 */
package de.taltenex.features.themeworld.data.remote

import de.taltenex.features.common.data.remote.toHexColor
import de.taltenex.features.common.data.remote.toImage
import de.taltenex.features.common.data.remote.toMediaImage
import de.taltenex.features.core.data.remote.BffData
import de.taltenex.features.feed.domain.model.FeedEmptyState
import de.taltenex.features.feed.domain.model.FeedFooter
import de.taltenex.features.feed.domain.model.FeedTitle
import de.taltenex.features.feed.domain.model.OrderHistory
import de.taltenex.features.search.data.remote.dto.SearchResultDto
import de.taltenex.features.search.data.remote.toFilter
import de.taltenex.features.search.data.remote.toFilterItem
import de.taltenex.features.search.domain.model.FilterData
import de.taltenex.features.search.domain.model.FilterType
import de.taltenex.features.themeworld.common.BrandLogoPosition
import de.taltenex.features.themeworld.common.CutOutImagePosition
import de.taltenex.features.themeworld.data.remote.dto.ButtonDto
import de.taltenex.features.themeworld.data.remote.dto.ContentDto
import de.taltenex.features.themeworld.data.remote.dto.DataDto
import de.taltenex.features.themeworld.data.remote.dto.InfoTeaserDto
import de.taltenex.features.themeworld.data.remote.dto.InfoTextDto
import de.taltenex.features.themeworld.data.remote.dto.ItemDto
import de.taltenex.features.themeworld.data.remote.dto.NotifyDataDto
import de.taltenex.features.themeworld.data.remote.dto.TextConfigurationDto
import de.taltenex.features.themeworld.data.remote.dto.WaveTeaserBrandLogoDto
import de.taltenex.features.themeworld.data.remote.mapper.applyCopyHtmlChanges
import de.taltenex.features.themeworld.data.remote.mapper.toFontName
import de.taltenex.features.themeworld.data.remote.mapper.toLinkAction
import de.taltenex.features.themeworld.data.remote.mapper.toTextAlign
import de.taltenex.features.themeworld.data.remote.mapper.toMediaImage
import de.taltenex.features.themeworld.domain.model.BrandLogo
import de.taltenex.features.themeworld.domain.model.Button
import de.taltenex.features.themeworld.domain.model.FaqAnswerItem
import de.taltenex.features.themeworld.domain.model.FaqItemTeaser
import de.taltenex.features.themeworld.domain.model.GridTeaser
import de.taltenex.features.themeworld.domain.model.HeadlineTextTeaser
import de.taltenex.features.themeworld.domain.model.InfoTeaser
import de.taltenex.features.themeworld.domain.model.InfoText
import de.taltenex.features.themeworld.domain.model.LegalText
import de.taltenex.features.themeworld.domain.model.MarkableTeaser
import de.taltenex.features.themeworld.domain.model.NotifyData
import de.taltenex.features.themeworld.domain.model.ProductListFilter
import de.taltenex.features.themeworld.domain.model.RichTextTeaser
import de.taltenex.features.themeworld.domain.model.SliderTeaser
import de.taltenex.features.themeworld.domain.model.Spacer
import de.taltenex.features.themeworld.domain.model.StyledText
import de.taltenex.features.themeworld.domain.model.TextStyle
import de.taltenex.features.themeworld.domain.model.ThemeWorld
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.features.themeworld.domain.model.UnknownElement
import de.taltenex.features.tracking.data.local.DataMapper
import de.taltenex.model.tracking.RecoPdsTracking
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Headline, overline and copy are each null when content is null or the field itself is null,
 * because toStyledText returns null for a null value. Copy goes through applyCopyHtmlChanges
 * before it is styled. ItemDto.toInfoTeaser below has the same body, so a change made to one
 * mapper is not picked up by the other.
 */
internal fun InfoTeaserDto.toInfoTeaser(): InfoTeaser {
    return InfoTeaser(
        backgroundColor = backgroundColor?.toHexColor(),
        infoText = infoText.toInfoText(),
        headline = content?.let { content ->
            content.toStyledText(
                value = content.headline,
                config = content.headlineConfig,
                globalConfig = content.config
            )
        },
        overline = content?.let { content ->
            content.toStyledText(
                value = content.overline,
                config = content.overlineConfig,
                globalConfig = content.config
            )
        },
        copy = content?.let { content ->
            content.toStyledText(
                value = content.copy?.applyCopyHtmlChanges(),
                config = content.copyConfig,
                globalConfig = content.config
            )
        },
        copyTracking = content?.copyTracking ?: emptyList(),
        cutOutImage = content?.cutoutImage?.toMediaImage(),
        cutOutImagePosition = if (content?.cutoutImagePosition == CutOutImagePosition.OVER_IMAGE.key) {
            // Only a value equal to the OVER_IMAGE key selects OVER_IMAGE. A null content, a null
            // position or any other string falls back to WAVE.
            CutOutImagePosition.OVER_IMAGE
        } else {
            CutOutImagePosition.WAVE
        },
        buttons = content?.buttons?.map { it.toButton() } ?: emptyList(),
        isExpandable = isExpandable,
        isExpanded = isExpanded,
        icon = icon?.toImage()
    )
}

/**
 * Each property falls back on its own. For example, if config sets an alignment but no color and
 * globalConfig sets a color, the result takes its alignment from config and its color from
 * globalConfig. A null value returns null regardless of the configs.
 */
internal fun ContentDto.toStyledText(
    value: String?,
    config: TextConfigurationDto?,
    globalConfig: TextConfigurationDto?
): StyledText? {
    return value?.let {
        StyledText(
            value = it,
            fontName = config?.toFontName() ?: globalConfig?.toFontName(),
            textAlign = config?.toTextAlign() ?: globalConfig?.toTextAlign(),
            color = config?.color?.hex ?: globalConfig?.color?.hex,
        )
    }
}

internal fun TextConfigurationDto.toTextStyle(): TextStyle {
    return TextStyle(
        textAlign = toTextAlign(),
        fontName = toFontName(),
        color = color?.hex
    )
}

/**
 * Always builds a TextStyle, even though the return type is nullable. When config is null, all
 * three properties are null.
 */
internal fun ContentDto.toTextStyle(
    config: TextConfigurationDto?
): TextStyle? {
    return TextStyle(
        textAlign = config?.toTextAlign(),
        fontName = config?.toFontName(),
        color = config?.color?.hex
    )
}

/**
 * Unlike ContentDto.toStyledText, this has no global fallback, so any property missing from config
 * stays null.
 */
internal fun String.toStyledText(
    config: TextConfigurationDto?
): StyledText {
    return StyledText(
        value = this,
        fontName = config?.toFontName(),
        textAlign = config?.toTextAlign(),
        color = config?.color?.hex
    )
}

internal fun InfoTextDto.toInfoText(): InfoText {
    return InfoText(
        textStyle = config.toTextStyle(),
        text = text
    )
}

/**
 * A missing image yields null, so the brand logo is dropped entirely. The position is lowercased
 * before it is compared with each key. A null or unmatched position falls back to LEFT.
 */
internal fun WaveTeaserBrandLogoDto.toBrandLogo(): BrandLogo? {
    return image?.let { image ->
        BrandLogo(
            image = image.toMediaImage(),
            withWave = withWave,
            position = when (position?.lowercase()) {
                BrandLogoPosition.RIGHT.key -> BrandLogoPosition.RIGHT
                BrandLogoPosition.LEFT.key -> BrandLogoPosition.LEFT
                BrandLogoPosition.CENTER.key -> BrandLogoPosition.CENTER
                else -> BrandLogoPosition.LEFT
            }
        )
    }
}

/**
 * notifyData and trackingInfo are handed to toLinkAction together with the action, so the
 * resulting link carries both.
 */
internal fun ButtonDto.toButton(): Button {
    return Button(
        label = label.toString(),
        linkAction = action.toLinkAction(
            notifyDataDto = notifyData,
            trackingInfo = trackingInfo
        ),
        backgroundColor = backgroundColor?.hex,
        textColor = textColor?.hex,
        showArrow = showArrow
    )
}

/**
 * triggerDate must be a zoned date-time string that ZonedDateTime.parse accepts; otherwise parsing
 * throws. Converting the zone keeps the same instant, so the epoch value is unchanged. Multiplying
 * by 1000 turns whole seconds into milliseconds and drops any fraction: epoch second 100 becomes
 * 100000. A missing subtitle becomes an empty string.
 */
internal fun NotifyDataDto.toNotifyData(): NotifyData {
    return NotifyData(
        linkType = linkType,
        linkTarget = linkTarget,
        title = title,
        subTitle = subtitle ?: "",
        triggerDate = ZonedDateTime.parse(triggerDate)
            .withZoneSameInstant(ZoneId.of("Europe/Berlin"))
            .toEpochSecond() * 1000,
        image = image.toImage()
    )
}

/**
 * Builds a new list in which Spacer items surround the input elements. Each spacer id is the
 * element's index followed by a four-digit suffix, so index 3 with suffix 1001 gives "31001". The
 * when block takes the first branch that matches, so the order of the cases decides which spacing
 * rule a type gets. Spacers from neighbouring elements stack: a MarkableTeaser's trailing 20
 * followed by a default element's leading 20 gives 40.
 */
internal fun addSpacer(items: List<ThemeWorldItem>): List<ThemeWorldItem> {
    val visibleItems = mutableListOf<ThemeWorldItem>()
    for ((index, element) in items.withIndex()) {
        // Neighbours are read from the input list, not the output, so inserted spacers never count
        // as previous or next. At either end of the list, getOrNull returns null.
        val next = items.getOrNull(index + 1)
        val previous = items.getOrNull(index - 1)
        when (element) {
            is InfoTeaser -> {
                // Every InfoTeaser is wrapped in 8-height spacers with the suffixes 1001 and 1002,
                // whatever its neighbours are.
                visibleItems.add(Spacer(height = 8, index = "${index}1001"))
                visibleItems.add(element)
                visibleItems.add(Spacer(height = 8, index = "${index}1002"))
            }

            is HeadlineTextTeaser,
            is ProductListFilter -> visibleItems.add(element)

            is MarkableTeaser -> {
                // Only an explicit false skips the spacers. A null padding or a null vertical
                // takes the spacer path.
                if (element.padding?.vertical == false) {
                    visibleItems.add(element)
                } else {
                    // When the leading spacer is skipped, spacerId drops to 1000, so the
                    // pre-incremented trailing id still ends in 1001. For example, a FaqItemTeaser
                    // at index 4 gives the element and then "41001". A plain teaser at index 4
                    // gives "41001", the element, then "41002".
                    var spacerId = 1001
                    if (previous is OrderHistory || previous is FeedTitle || element is FaqItemTeaser) {
                        spacerId = 1000
                    } else {
                        visibleItems.add(Spacer(height = 20, index = "${index}1001"))
                    }
                    visibleItems.add(element)

                    // RichTextTeaser should not have a spacer added behind them
                    if (element !is RichTextTeaser) {
                        visibleItems.add(Spacer(height = 20, index = "$index${++spacerId}"))
                    }
                }
            }

            is UnknownElement,
            is FeedTitle -> visibleItems.add(element)

            else -> {
                // Any other element that follows a FeedTitle or an OrderHistory is added with no
                // spacers at all.
                if (previous is FeedTitle || previous is OrderHistory) {
                    visibleItems.add(element)
                } else if (element is LegalText && previous is LegalText) {
                    // when element next to list ending spacer
                    visibleItems.add(element)
                    // A run of LegalText gets 16 between members and 20 at the ends. For three at
                    // indices 5 to 7, the output is 20 "51001", L5, 16 "51002", L6, 16 "61001",
                    // L7, 20 "71001", so each gap holds exactly one spacer.
                    if (next is LegalText) {
                        visibleItems.add(Spacer(height = 16, index = "${index}1001"))
                    } else {
                        visibleItems.add(Spacer(height = 20, index = "${index}1001"))
                    }
                } else {
                    // Apply standard spacers
                    visibleItems.add(Spacer(height = 20, index = "${index}1001"))
                    visibleItems.add(element)
                    // when element next to list ending spacer
                    if (element is LegalText && next is LegalText) {
                        visibleItems.add(Spacer(height = 16, index = "${index}1002"))
                    } else {
                        visibleItems.add(Spacer(height = 20, index = "${index}1002"))
                    }
                }
            }
        }
    }
    return visibleItems
}

/**
 * displayText holds the title only when showAsGuest is true and is empty otherwise. isVisible
 * mirrors showAsGuest, while title is always kept.
 */
internal fun ItemDto.toFeedTitle(): FeedTitle {
    return FeedTitle(
        displayText = when (showAsGuest) {
            true -> title ?: ""
            false -> ""
        },
        title = title ?: "",
        placeholder = this.placeholder,
        showAsGuest = showAsGuest,
        isVisible = showAsGuest
    )
}

/**
 * Ignores every field of the item and returns a default OrderHistory.
 */
internal fun ItemDto.toOrderHistory(): OrderHistory {
    return OrderHistory()
}

/**
 * Builds the empty state with an empty string, whatever the item contains.
 */
internal fun ItemDto.toFeedEmptyState(): FeedEmptyState {
    return FeedEmptyState("")
}

/**
 * Builds the footer with an empty string, whatever the item contains.
 */
internal fun ItemDto.toFeedFooter(): FeedFooter {
    return FeedFooter("")
}

/**
 * A null answerList stays null rather than becoming empty, whereas missing answer tracking becomes
 * an empty list. Each answer's rich text gets the same HTML changes as teaser copy.
 */
internal fun ItemDto.toFaqItemTeaser(): FaqItemTeaser {
    return FaqItemTeaser(
        question = question,
        answerList = answerList?.map {
            FaqAnswerItem(
                type = it.type,
                richtext = it.richtext?.applyCopyHtmlChanges(),
                button = it.button?.toButton()
            )
        },
        padding = padding,
        copyTracking = answerTracking ?: emptyList()
    )
}

/**
 * itemCount feeds both the top level and FilterData. Every sorting entry is mapped as a
 * FilterType.SORTING item.
 */
internal fun SearchResultDto.toSearchData(): SearchData {
    return SearchData(
        page = page,
        pageCount = pageCount,
        itemCount = itemCount,
        filter = FilterData(
            itemCount = itemCount,
            filter = filter.map { it.toFilter() },
            sorting = sorting.map { it.toFilterItem(FilterType.SORTING) }
        ),
        activeFilters = activeFilters,
        activeSorting = activeSorting
    )
}

/**
 * Each nested teaser is mapped by TypeMapper.map without a page id or reco tracking. Nested
 * teasers do not pass through addSpacer, so they get no spacers.
 */
internal fun ItemDto.toSliderTeaser(): SliderTeaser {
    return SliderTeaser(
        teaser = teaser.map {
            TypeMapper.map(it)
        }
    )
}

/**
 * Nested teasers are mapped the same way as in toSliderTeaser, again without a page id, tracking
 * or spacers.
 */
internal fun ItemDto.toGridTeaser(): GridTeaser {
    return GridTeaser(
        teaser = teaser.map {
            TypeMapper.map(it)
        }
    )
}

/**
 * Same mapping as InfoTeaserDto.toInfoTeaser above, applied to the fields of a generic item.
 */
internal fun ItemDto.toInfoTeaser(): InfoTeaser {
    return InfoTeaser(
        backgroundColor = backgroundColor?.toHexColor(),
        infoText = infoText.toInfoText(),
        headline = content?.let { content ->
            content.toStyledText(
                value = content.headline,
                config = content.headlineConfig,
                globalConfig = content.config
            )
        },
        overline = content?.let { content ->
            content.toStyledText(
                value = content.overline,
                config = content.overlineConfig,
                globalConfig = content.config
            )
        },
        copy = content?.let { content ->
            content.toStyledText(
                value = content.copy?.applyCopyHtmlChanges(),
                config = content.copyConfig,
                globalConfig = content.config
            )
        },
        copyTracking = content?.copyTracking ?: emptyList(),
        cutOutImage = content?.cutoutImage?.toMediaImage(),
        cutOutImagePosition = if (content?.cutoutImagePosition == CutOutImagePosition.OVER_IMAGE.key) {
            CutOutImagePosition.OVER_IMAGE
        } else {
            CutOutImagePosition.WAVE
        },
        buttons = content?.buttons?.map { it.toButton() } ?: emptyList(),
        isExpandable = isExpandable,
        isExpanded = isExpanded,
        icon = icon?.toImage()
    )
}

/**
 * The string form of data.id serves both as the ThemeWorld id and as the pageId given to every
 * mapped item. addSpacer runs after mapping, so it works on domain types. A missing search block
 * yields null searchData.
 */
fun BffData<DataDto>.toThemeWorld(recoPdsTracking: RecoPdsTracking?): ThemeWorld {
    return ThemeWorld(
        id = data.id.toString(),
        categoryId = data.categoryId,
        title = data.title,
        themeWorldItems = addSpacer(
            items = data.items.map {
                TypeMapper.map(mappable = it, pageId = data.id.toString(), recoPdsTracking = recoPdsTracking)
            }
        ),
        searchData = data.search?.toSearchData(),
        trackingData = DataMapper.jsonStringToMap(meta.trackingDataString)
    )
}
