/*
 * Converts remote theme-world DTOs into domain models for the page's teasers and layout elements.
 * Each ItemDto extension builds one element type, and the two container builders hand every nested
 * item back to TypeMapper.map, so nesting is handled recursively. Copy text goes through
 * applyCopyHtmlChanges before styling, and teaser actions become LinkAction objects through
 * toAction and toLinkAction, which delegate to InternalLinkParser. Several builders need certain
 * fields to be present and throw when they are null.
 */
package de.taltenex.features.themeworld.data.remote.mapper

import de.taltenex.features.common.data.remote.toHexColor
import de.taltenex.features.common.data.remote.toImage
import de.taltenex.features.common.domain.model.HexColor
import de.taltenex.features.core.data.local.converter.LinkTypeConverter
import de.taltenex.features.core.domain.converter.InternalLinkParser
import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.recommendation.domain.model.RecommendationTeaser
import de.taltenex.features.themeworld.common.Alignment
import de.taltenex.features.themeworld.data.remote.TypeMapper
import de.taltenex.features.themeworld.data.remote.dto.ActionDto
import de.taltenex.features.themeworld.data.remote.dto.CategorySliderItemDto
import de.taltenex.features.themeworld.data.remote.dto.HeroCategoryTeaserItemDto
import de.taltenex.features.themeworld.data.remote.dto.ItemDto
import de.taltenex.features.themeworld.data.remote.dto.NotifyDataDto
import de.taltenex.features.themeworld.data.remote.dto.TeaserActionDto
import de.taltenex.features.themeworld.data.remote.dto.TrackingInfoDto
import de.taltenex.features.themeworld.data.remote.toBrandLogo
import de.taltenex.features.themeworld.data.remote.toButton
import de.taltenex.features.themeworld.data.remote.toNotifyData
import de.taltenex.features.themeworld.data.remote.toStyledText
import de.taltenex.features.themeworld.domain.model.ButtonTeaser
import de.taltenex.features.themeworld.domain.model.CategorySlider
import de.taltenex.features.themeworld.domain.model.CategorySliderItem
import de.taltenex.features.themeworld.domain.model.HeadlineTextTeaser
import de.taltenex.features.themeworld.domain.model.HeroCategoryTeaser
import de.taltenex.features.themeworld.domain.model.HeroCategoryTeaserItem
import de.taltenex.features.themeworld.domain.model.HiddenPlaceHolder
import de.taltenex.features.themeworld.domain.model.HorizontalContainer
import de.taltenex.features.themeworld.domain.model.LegalText
import de.taltenex.features.themeworld.domain.model.ProductListFilter
import de.taltenex.features.themeworld.domain.model.RichTextTeaser
import de.taltenex.features.themeworld.domain.model.SingleImageTeaser
import de.taltenex.features.themeworld.domain.model.StageTeaser
import de.taltenex.features.themeworld.domain.model.UnknownElement
import de.taltenex.features.themeworld.domain.model.VerticalContainer
import de.taltenex.features.themeworld.domain.model.WaveTeaser
import de.taltenex.model.tracking.RecoPdsTracking
import java.time.ZoneId
import java.time.ZonedDateTime

// Strips trailing <br> tags and shrinks sup/sub text, indents list items.
internal fun String.applyCopyHtmlChanges(): String {
    // Works on a local copy so the receiver string stays unchanged.
    var text = this
    // Removes every trailing tag, not just one: "Hi<br><br>" becomes "Hi". Only the exact
    // lowercase "<br>" matches, so "<br/>" or "<BR>" at the end stays.
    while (text.endsWith("<br>")) {
        text = text.removeSuffix("<br>")
    }
    // The replacements run after trimming, so any "<br>" tags inside the text are kept.
    return text
        .replace("<sup>", "<sup><small>")
        .replace("</sup>", "</small></sup>")
        .replace("<sub>", "<sub><small>")
        .replace("</sub>", "</small></sub>")
        .replace("<li>", "<li>&nbsp;&nbsp;")
}

/**
 * Passes the teaser's own notify data and tracking along with its action and leaves color and
 * fallbackText at their null defaults.
 */
internal fun TeaserActionDto.toAction(): LinkAction =
    action.toLinkAction(
        notifyDataDto = notifyData,
        trackingInfo = trackingInfo,
    )

/**
 * Builds the link from the trigger and options. fallbackText is used only when text is null, so an
 * empty text is still passed through as it is. The notify data and tracking data are optional and
 * become null when missing.
 */
internal fun ActionDto.toLinkAction(
    notifyDataDto: NotifyDataDto?,
    trackingInfo: TrackingInfoDto?,
    color: HexColor? = null,
    fallbackText: String? = null,
): LinkAction = InternalLinkParser.extractInformation(
    link = trigger,
    familyCardReq = options.familyCardReq,
    text = text ?: fallbackText,
    color = color,
    trackingInfo = trackingInfo?.trackingData,
    converter = LinkTypeConverter,
    notifyData = notifyDataDto?.toNotifyData(),
    anchor = options.anchor,
)

/**
 * Keeps the unmatched type string so the element can still be placed and identified.
 */
internal fun ItemDto.toUnknownElement(): UnknownElement {
    return UnknownElement(
        notFoundType = this.type,
    )
}

internal fun ItemDto.toHiddenPlaceHolder(): HiddenPlaceHolder {
    return HiddenPlaceHolder(
        text = this.placeholder,
    )
}

internal fun ItemDto.toButtonTeaser(): ButtonTeaser {
    return ButtonTeaser(
        button = button?.toButton(),
        padding = this.padding,
    )
}

/**
 * Requires background to be non-null, otherwise the !! throws a NullPointerException. After that
 * check the compiler treats background as non-null, so background.fallback needs no safe call.
 * When content is null, the headline, overline, copy, image and action all become null and the
 * buttons become an empty list.
 */
internal fun ItemDto.toStageTeaser(): StageTeaser {
    return StageTeaser(
        reduceMarginBottom = this.reduceMarginBottom,
        hasWave = this.waveEnabled,
        media = this.background!!.toMedia(),
        fallback = this.background.fallback?.toMediaImage(),
        backgroundColor = this.backgroundColor?.hex,
        headline = content?.toStyledText(content.headline, content.headlineConfig, content.config),
        overline = content?.toStyledText(content.overline, content.overlineConfig, content.config),
        copy = content?.toStyledText(
            content.copy?.applyCopyHtmlChanges(),
            content.copyConfig,
            content.config,
        ),
        copyTracking = this.content?.copyTracking ?: emptyList(),
        cutOutImage = content?.cutoutImage?.toMediaImage(),
        buttons = content?.buttons?.map { it.toButton() } ?: emptyList(),
        notifyData = this.notifyData?.toNotifyData(),
        padding = this.padding,
        action = content?.teaserAction?.toAction(),
        brandLogo = brandLogo?.toBrandLogo(),
    )
}

/**
 * Requires a non-null background, like the stage teaser. Alt text and fallback come from the same
 * background.
 */
internal fun ItemDto.toSingleImageTeaser(): SingleImageTeaser {
    return SingleImageTeaser(
        media = this.background!!.toMedia(),
        fallbackImage = this.background.fallback?.toMediaImage(),
        altText = this.background.altText,
        padding = padding,
    )
}

/**
 * Styles the cleaned copy with the item's top-level copyConfig rather than a nested content
 * config.
 */
internal fun ItemDto.toRichTextTeaser(): RichTextTeaser {
    return RichTextTeaser(
        copy = copy?.applyCopyHtmlChanges()?.toStyledText(copyConfig),
        copyTracking = copyTracking ?: emptyList(),
        padding = padding,
    )
}

/**
 * Unlike the stage and wave teasers, this needs no background, so it never throws for a missing
 * one.
 */
internal fun ItemDto.toHeadlineTextTeaser(): HeadlineTextTeaser {
    return HeadlineTextTeaser(
        reduceMarginBottom = reduceMarginBottom,
        headline = content?.toStyledText(content.headline, content.headlineConfig, content.config),
        overline = content?.toStyledText(content.overline, content.overlineConfig, content.config),
        copy = content?.toStyledText(
            content.copy?.applyCopyHtmlChanges(),
            content.copyConfig, content.config,
        ),
        cutOutImage = content?.cutoutImage?.toMediaImage(),
        cutOutImageAlignment = when (content?.config?.textAlign) {
            // Matches the alignment key held in the content config. If textAlign equals
            // Alignment.CENTER.key the result is CENTER. Any other value, or a null content or
            // config, falls back to LEFT.
            Alignment.RIGHT.key -> Alignment.RIGHT
            Alignment.CENTER.key -> Alignment.CENTER
            else -> Alignment.LEFT
        },
        buttons = content?.buttons?.map { it.toButton() } ?: emptyList(),
        action = content?.teaserAction?.toAction(),
        padding = padding,
        copyTracking = content?.copyTracking ?: emptyList(),

        )
}

/**
 * Maps each child through TypeMapper.map, so containers can hold further containers. A missing
 * list becomes an empty list instead of null.
 */
internal fun ItemDto.toHorizontalContainer(): HorizontalContainer {
    return HorizontalContainer(
        top = top?.map { TypeMapper.map(it) } ?: emptyList(),
        bottom = bottom?.map { TypeMapper.map(it) } ?: emptyList(),
    )
}

/**
 * Follows the same recursive mapping as the horizontal container, using left and right in place of
 * top and bottom.
 */
internal fun ItemDto.toVerticalContainer(): VerticalContainer {
    return VerticalContainer(
        left = left?.map { TypeMapper.map(it) } ?: emptyList(),
        right = this.right?.map { TypeMapper.map(it) } ?: emptyList(),
    )
}

/**
 * Requires a non-null background. It carries the same content fields as the stage teaser, adds
 * fixedHeight, and has no hasWave flag.
 */
internal fun ItemDto.toWaveTeaser(): WaveTeaser {
    return WaveTeaser(
        reduceMarginBottom = this.reduceMarginBottom,
        media = this.background!!.toMedia(),
        fallback = this.background.fallback?.toMediaImage(),
        backgroundColor = this.backgroundColor?.hex,
        headline = content?.toStyledText(content.headline, content.headlineConfig, content.config),
        overline = content?.toStyledText(content.overline, content.overlineConfig, content.config),
        copy = content?.toStyledText(
            content.copy?.applyCopyHtmlChanges(),
            content.copyConfig, content.config,
        ),
        copyTracking = this.content?.copyTracking ?: emptyList(),
        cutOutImage = content?.cutoutImage?.toMediaImage(),
        buttons = content?.buttons?.map { it.toButton() } ?: emptyList(),
        padding = padding,
        fixedHeight = fixedHeight,
        brandLogo = brandLogo?.toBrandLogo(),
        notifyData = notifyData?.toNotifyData(),
        action = content?.teaserAction?.toAction(),
    )
}

/**
 * Both starCount and copy must be present, otherwise the !! throws. Only copyTracking has an empty
 * default.
 */
internal fun ItemDto.toLegalText(): LegalText {
    return LegalText(
        starCount = this.starCount!!,
        copy = this.copy!!.applyCopyHtmlChanges(),
        copyTracking = copyTracking ?: emptyList(),
    )
}

/**
 * pageId and recoPdsTracking come from the caller, not from the item. The placement value becomes
 * the title.
 */
internal fun ItemDto.toRecommendationTeaser(
    pageId: String,
    recoPdsTracking: RecoPdsTracking?,
): RecommendationTeaser {
    return RecommendationTeaser(
        title = this.placement,
        widgetId = this.widgetId,
        anchor = this.anchor,
        pageId = pageId,
        recoPdsTracking = recoPdsTracking,
    )
}

/**
 * activeFilters is always empty, whatever the item holds.
 */
internal fun ItemDto.toProductListFilter(): ProductListFilter {
    return ProductListFilter(
        activeFilters = emptyList(),
    )
}

/**
 * Converts each hero item in order and keeps the container's padding.
 */
internal fun ItemDto.toHeroCategoryTeaser(): HeroCategoryTeaser {
    return HeroCategoryTeaser(
        items = items.map { it.toHeroCategoryTeaserItem() },
        padding = this.padding,
    )
}

internal fun ItemDto.toCategorySlider(): CategorySlider {
    return CategorySlider(this.categories.map { it.toCategorySliderItem() })
}

/**
 * Content and background are used without null checks here, so this item's fields must be present.
 */
internal fun HeroCategoryTeaserItemDto.toHeroCategoryTeaserItem(): HeroCategoryTeaserItem {
    return HeroCategoryTeaserItem(
        headline = this.content.toStyledText(
            content.headline,
            content.headlineConfig,
            this.content.config,
        ),
        background = this.background.toMedia(),
        fallback = this.background.fallback?.toMediaImage(),
        action = this.content.teaserAction?.toAction(),
    )
}

/**
 * Parses an ISO-8601 date that includes an offset or zone. A badly formatted string throws
 * DateTimeParseException. The instant is then moved to Europe/Berlin time without changing it.
 */
internal fun CategorySliderItemDto.toCategorySliderItem(): CategorySliderItem {
    val date = ZonedDateTime
        .parse(this.date)
        .withZoneSameInstant(
            ZoneId.of("Europe/Berlin"),
        )
    // validFrom keeps the date only if it lies in the future. With now at 10:00 UTC, a date of
    // 12:00 UTC is kept and shown in Berlin time, while 09:00 UTC gives null. isAfter compares
    // instants, so the zone conversion does not change this result.
    return CategorySliderItem(
        overline = overline,
        headline = headline,
        image = image.toImage(),
        validFrom = date.isAfter(ZonedDateTime.now()).takeIf { it }?.let { date },
        categoryId = categoryId,
        pageId = pageId,
        waveColor = waveColor.toHexColor(),
        notifyData = notifyData?.toNotifyData(),
    )
}
