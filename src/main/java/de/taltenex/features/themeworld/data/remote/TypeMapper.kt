/*
 * Turns a remote item DTO into a domain theme world item by picking an extension mapper from the
 * DTO's type string. Only the recommendation teaser receives the page id and tracking object. A
 * type without a matching branch falls back to an unknown element instead of failing. After
 * mapping, any anchor on the DTO is appended to the item's properties.
 */
package de.taltenex.features.themeworld.data.remote

import de.taltenex.features.product.data.remote.toProduct
import de.taltenex.features.themeworld.data.remote.dto.ItemDto
import de.taltenex.features.themeworld.data.remote.mapper.toButtonTeaser
import de.taltenex.features.themeworld.data.remote.mapper.toCategorySlider
import de.taltenex.features.themeworld.data.remote.mapper.toHeadlineTextTeaser
import de.taltenex.features.themeworld.data.remote.mapper.toHeroCategoryTeaser
import de.taltenex.features.themeworld.data.remote.mapper.toHiddenPlaceHolder
import de.taltenex.features.themeworld.data.remote.mapper.toHorizontalContainer
import de.taltenex.features.themeworld.data.remote.mapper.toLegalText
import de.taltenex.features.themeworld.data.remote.mapper.toProductListFilter
import de.taltenex.features.themeworld.data.remote.mapper.toRecommendationTeaser
import de.taltenex.features.themeworld.data.remote.mapper.toRichTextTeaser
import de.taltenex.features.themeworld.data.remote.mapper.toSingleImageTeaser
import de.taltenex.features.themeworld.data.remote.mapper.toStageTeaser
import de.taltenex.features.themeworld.data.remote.mapper.toUnknownElement
import de.taltenex.features.themeworld.data.remote.mapper.toVerticalContainer
import de.taltenex.features.themeworld.data.remote.mapper.toWaveTeaser
import de.taltenex.features.themeworld.domain.model.AnchorProperty
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.model.tracking.RecoPdsTracking

object TypeMapper {
    /**
     * Dispatch uses exact, case-sensitive string equality, so a value such as "StageTeaser"
     * reaches toUnknownElement. pageId defaults to an empty string and recoPdsTracking to null,
     * and both are forwarded only for "recoTeaser". The also block runs after whichever branch was
     * chosen. An anchor such as "faq" is therefore added as AnchorProperty("faq") to any item
     * type, unknown elements included, while a null anchor adds nothing.
     */
    fun map(
        mappable: ItemDto,
        pageId: String = "",
        recoPdsTracking: RecoPdsTracking? = null
    ): ThemeWorldItem = when (mappable.type) {
        "feedEmptyState" -> mappable.toFeedEmptyState()
        "teaserSlider" -> mappable.toSliderTeaser()
        "productListFilterHeader" -> mappable.toProductListFilter()
        "hidden_placeholder" -> mappable.toHiddenPlaceHolder()
        "faqItem" -> mappable.toFaqItemTeaser()
        "richTextTeaser" -> mappable.toRichTextTeaser()
        "infoTeaser" -> mappable.toInfoTeaser()
        "horizontalContainer" -> mappable.toHorizontalContainer()
        "product" -> mappable.toProduct()
        "feedFooter" -> mappable.toFeedFooter()
        "recoTeaser" -> mappable.toRecommendationTeaser(pageId, recoPdsTracking)
        "stageTeaser" -> mappable.toStageTeaser()
        "feedTitle" -> mappable.toFeedTitle()
        "teaserGrid" -> mappable.toGridTeaser()
        "waveTeaser" -> mappable.toWaveTeaser()
        "verticalContainer" -> mappable.toVerticalContainer()
        "singleMediaTeaser" -> mappable.toSingleImageTeaser()
        "buttonTeaser" -> mappable.toButtonTeaser()
        "heroCategoryTeaser" -> mappable.toHeroCategoryTeaser()
        "headlineTextTeaser" -> mappable.toHeadlineTextTeaser()
        "categorySlider" -> mappable.toCategorySlider()
        "orderHistory" -> mappable.toOrderHistory()
        "legalText" -> mappable.toLegalText()
        else -> mappable.toUnknownElement()
    }.also { item ->
        mappable.anchor?.let { item.properties.add(AnchorProperty(it)) }
    }
}
