/*
 * Models one themeworld item from the remote API as a single flat shape shared by every item kind.
 * Gson reads the JSON key "@type" into type, and the commented groups below mark which fields
 * belong to which kind, such as wave teaser, product, notify data, category slider, FAQ or hero
 * category teaser. Items nest: top, bottom, right, left and teaser hold further ItemDto values, so
 * a whole layout tree is read in one pass. Product fields reuse the product feature's DTOs, and
 * padding uses the domain Padding type directly, so those types must match the JSON shape as well.
 */
package de.taltenex.features.themeworld.data.remote.dto

import com.google.gson.annotations.SerializedName
import de.taltenex.features.common.data.remote.dto.ColorDto
import de.taltenex.features.common.data.remote.dto.ImageDto
import de.taltenex.features.product.data.remote.dto.ProductBrandDto
import de.taltenex.features.product.data.remote.dto.ProductCertificateDto
import de.taltenex.features.product.data.remote.dto.ProductColorDto
import de.taltenex.features.product.data.remote.dto.ProductLabelDto
import de.taltenex.features.product.data.remote.dto.ProductPriceDto
import de.taltenex.features.product.data.remote.dto.ProductSkuDto
import de.taltenex.features.themeworld.domain.model.Padding

/**
 * Code that walks an item must handle the recursive lists top, bottom, right, left and teaser.
 * Defaults such as false or listOf() apply only when the constructor is called without those
 * arguments.
 */
data class ItemDto(
    @SerializedName("@type")
    val type: String,
    // Base
    val attachments: List<Any>?,
    val attributes: List<Any>?,
    val background: MediaDto?,
    val backgroundColor: ColorDto?,
    val reduceMarginBottom: Boolean = false,
    val waveEnabled: Boolean = false,
    val placeholder: String?,
    val showAsGuest: Boolean = false,
    val anchor: String?,
    val placement: String,
    val widgetId: String,
    val content: ContentDto?,
    val buttons: List<ButtonDto>?,
    val copy: String?,
    val id: String?,
    val name: String?,
    val starCount: Int?,
    val copyConfig: TextConfigurationDto?,
    val copyTracking: List<CopyTrackingDto>?,
    val text: String?,
    val textColor: ColorDto?,
    val title: String?,
    val top: List<ItemDto>?,
    val bottom: List<ItemDto>?,
    val right: List<ItemDto>?,
    val left: List<ItemDto>?,

    val fixedHeight: Boolean = false,

    // Wave Teaser
    val brandLogo: WaveTeaserBrandLogoDto?,

    // Product
    val articleNumber: String?,
    val sapNumber: String?,
    val partNumber: String?,
    val mainBrand: ProductBrandDto?,
    val subBrand: ProductBrandDto?,
    val purchasable: Boolean,
    val availability: String,
    val color: ProductColorDto,
    val otherColors: List<ProductColorDto> = listOf(),
    val images: List<ImageDto>,
    val skus: List<ProductSkuDto> = listOf(),
    val labels: List<ProductLabelDto> = listOf(),
    val certificates: List<ProductCertificateDto> = listOf(),
    val price: ProductPriceDto,
    val productPriceAnnotation: String?,
    val sustainable: Boolean,
    val infoText: InfoTextDto,

    // Notify data
    val isExpandable: Boolean,
    val isExpanded: Boolean,
    val icon: ImageDto?,
    val notifyData: NotifyDataDto?,

    val teaser: List<ItemDto>,

    // Margins
    val padding: Padding?,

    val isNewAvailable: Boolean,

    // Teaser Category Slider
    val categories: List<CategorySliderItemDto>,

    // Teaser FaQ
    val question: String?,
    val answerList: List<FaqAnswerItemDto>?,
    val answerTracking: List<CopyTrackingDto>?,

    // Hero Category Teaser Items
    val items: List<HeroCategoryTeaserItemDto>,
    val button: ButtonDto?
)
