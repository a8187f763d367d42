/*
 * Holds one product as Gson reads it from a JSON payload, with brand, color, image, SKU, label,
 * certificate and price data nested in their own DTO classes.
 */
package de.taltenex.features.product.data.remote.dto

import com.google.gson.annotations.SerializedName
import de.taltenex.features.common.data.remote.dto.ImageDto

data class ProductDto(
    @SerializedName("@type")  val type: String,
          val id: String,
          val articleNumber: String?,
          val sapNumber: String?,
          val partNumber: String?,
          val name: String,
          val mainBrand: ProductBrandDto?,
          val subBrand: ProductBrandDto?,
          val purchasable: Boolean,
          val availability: String,
          val color: ProductColorDto,
          val otherColors: List<ProductColorDto> = emptyList(),
          val images: List<ImageDto>,
          val skus: List<ProductSkuDto> = emptyList(),
          val labels: List<ProductLabelDto> = emptyList(),
          val certificates: List<ProductCertificateDto> = emptyList(),
          val price: ProductPriceDto,
          val productPriceAnnotation: String?,
          val startDate: String?,
          val sustainable: Boolean,
          val isNewAvailable: Boolean,
          val hintText: String?
)
