/*
 * Converts remote product DTOs, the themeworld ItemDto and the domain ProductDetail into domain
 * Product and ProductDetail models. Each top-level mapper hands its nested fields to the smaller
 * extension functions below: price, color, SKU, label, certificate, brand and availability. A rule
 * changed in one helper therefore applies to every product source. Wishlist state is read from the
 * WishlistManager singleton during mapping, so the result depends on that shared state at call
 * time and not on the DTO alone.
 */
package de.taltenex.features.product.data.remote

import de.taltenex.features.common.data.remote.toHexColor
import de.taltenex.features.common.data.remote.toImage
import de.taltenex.features.product.common.ProductAvailability
import de.taltenex.features.product.data.remote.dto.ProductBrandDto
import de.taltenex.features.product.data.remote.dto.ProductCertificateDto
import de.taltenex.features.product.data.remote.dto.ProductColorDto
import de.taltenex.features.product.data.remote.dto.ProductDetailDto
import de.taltenex.features.product.data.remote.dto.ProductDto
import de.taltenex.features.product.data.remote.dto.ProductLabelDto
import de.taltenex.features.product.data.remote.dto.ProductPriceDto
import de.taltenex.features.product.data.remote.dto.ProductSkuDto
import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.product.domain.model.ProductBrand
import de.taltenex.features.product.domain.model.ProductCertificate
import de.taltenex.features.product.domain.model.ProductColorContent
import de.taltenex.features.product.domain.model.ProductColorTracking
import de.taltenex.features.product.domain.model.ProductDetail
import de.taltenex.features.product.domain.model.ProductLabel
import de.taltenex.features.product.domain.model.ProductPrice
import de.taltenex.features.product.domain.model.ProductSku
import de.taltenex.features.themeworld.data.remote.dto.ItemDto
import de.taltenex.model.singletons.WishlistManager

/**
 * Maps a themeworld item. Here id and name are nullable, and the !! operators throw
 * NullPointerException if either is missing, so only complete items may be passed. hintText is not
 * passed, so the Product constructor's default applies.
 */
fun ItemDto.toProduct(): Product {
    return Product(
        id = id!!,
        name = name!!,
        price = price.toProductPrice(),
        color = color.toProductColor(),
        otherColors = otherColors.mapNotNull { it.toProductColor() },
        colorTracking = color.toProductColorTracking(),
        articleNumber = articleNumber,
        sapNumber = sapNumber,
        partNumber = partNumber,
        purchasable = purchasable,
        productPriceAnnotation = productPriceAnnotation,
        sustainable = sustainable,
        mainBrand = mainBrand?.toProductBrand(),
        subBrand = subBrand?.toProductBrand(),
        images = images.map { it.toImage() },
        skus = skus.map { it.toProductSku() },
        labels = labels.map { it.toProductLabel() },
        certificates = certificates.map { it.toProductCertificate() },
        availability = availability.toProductAvailability(),
        isOnWishlist = skus.any { WishlistManager.isOnWishlist(it.id) },
        isNewAvailable = isNewAvailable
    )
}

/**
 * Does the same mapping as the ItemDto variant, but without non-null assertions and with hintText
 * carried over. Keep both in step when Product gains a field.
 */
fun ProductDto.toProduct(): Product {
    return Product(
        id = id,
        name = name,
        price = price.toProductPrice(),
        color = color.toProductColor(),
        otherColors = otherColors.mapNotNull { it.toProductColor() },
        colorTracking = color.toProductColorTracking(),
        articleNumber = articleNumber,
        sapNumber = sapNumber,
        partNumber = partNumber,
        purchasable = purchasable,
        productPriceAnnotation = productPriceAnnotation,
        sustainable = sustainable,
        mainBrand = mainBrand?.toProductBrand(),
        subBrand = subBrand?.toProductBrand(),
        images = images.map { it.toImage() },
        skus = skus.map { it.toProductSku() },
        labels = labels.map { it.toProductLabel() },
        certificates = certificates.map { it.toProductCertificate() },
        availability = availability.toProductAvailability(),
        isOnWishlist = skus.any { WishlistManager.isOnWishlist(it.id) },
        isNewAvailable = isNewAvailable,
        hintText = hintText
    )
}

/**
 * Narrows a detail to a Product by copying domain values that are already mapped. Detail-only
 * fields such as longName, waveColor, shipModes and hintText are dropped. isOnWishlist is copied
 * and not checked again, so it reflects the wishlist at the time the detail was mapped.
 */
fun ProductDetail.toProduct(): Product {
    return Product(
        id = id,
        name = name,
        price = price,
        color = color,
        otherColors = otherColors,
        colorTracking = colorTracking,
        articleNumber = articleNumber,
        sapNumber = sapNumber,
        partNumber = partNumber,
        purchasable = purchasable,
        productPriceAnnotation = productPriceAnnotation,
        sustainable = sustainable,
        mainBrand = mainBrand,
        subBrand = subBrand,
        images = images,
        skus = skus,
        labels = labels,
        certificates = certificates,
        availability = availability,
        isOnWishlist = isOnWishlist,
        isNewAvailable = isNewAvailable
    )
}

/**
 * Shared fields go through the same helpers as toProduct, so Product and ProductDetail agree on
 * them. The background wave colour, ship modes, care labels and the material and details info
 * blocks are mapped only here.
 */
fun ProductDetailDto.toProductDetail(): ProductDetail {
    return ProductDetail(
        id = id,
        name = name,
        longName = longName,
        price = price.toProductPrice(),
        color = color.toProductColor(),
        otherColors = otherColors.mapNotNull { it.toProductColor() },
        colorTracking = color.toProductColorTracking(),
        articleNumber = articleNumber,
        defaultCategoryId = defaultCategoryId,
        sapNumber = sapNumber,
        partNumber = partNumber,
        purchasable = purchasable,
        productPriceAnnotation = productPriceAnnotation,
        sustainable = sustainable,
        mainBrand = mainBrand?.toProductBrand(),
        subBrand = subBrand?.toProductBrand(),
        images = images.map { it.toImage() },
        skus = skus.map { it.toProductSku() },
        labels = labels.map { it.toProductLabel() },
        certificates = certificates.map { it.toProductCertificate() },
        availability = availability.toProductAvailability(),
        waveColor = backgroundWaveColor.toHexColor(),
        isOnWishlist = skus.any { WishlistManager.isOnWishlist(it.id) },
        startDate = startDate,
        isNewAvailable = isNewAvailable,
        hintText = hintText,
        shipModes = shipModes.map { it.toShipMode() },
        careLabels = careLabels.map { it.toCareLabel() },
        material = material.toProductInfo(),
        details = details.toProductInfo(),
    )
}

fun ProductDetailDto.ShipModeDto.toShipMode(): ProductDetail.ShipMode {
    return ProductDetail.ShipMode(
        label = label,
        priceInfo = priceInfo
    )
}

fun ProductDetailDto.CareLabelDto.toCareLabel(): ProductDetail.CareLabel {
    return ProductDetail.CareLabel(
        label = label,
        image = image.toImage()
    )
}

/**
 * Used for both material and details, each with its own htmlText and image.
 */
fun ProductDetailDto.ProductInfosDto.toProductInfo(): ProductDetail.ProductInfos {
    return ProductDetail.ProductInfos(
        htmlText = htmlText,
        image = image.toImage()
    )
}

/**
 * Copies the display strings one to one; no formatting or parsing happens here.
 */
fun ProductPriceDto.toProductPrice(): ProductPrice {
    return ProductPrice(
        currentDisplay = currentDisplay,
        strikeDisplay = strikeDisplay,
        perUnitDisplay = perUnitDisplay,
        perUnitA11y = perUnitA11y,
    )
}

/**
 * Returns null for colors of type "short", and mapNotNull then drops those from otherColors. For
 * any other type, color, partNumber and image must be present or !! throws. A missing outOfStock
 * counts as in stock (false).
 */
fun ProductColorDto.toProductColor(): ProductColorContent? {
    if (type == "short") {
        return null
    }

    return this.run {
        ProductColorContent(
            label = label,
            color = color!!.toHexColor(),
            partNumber = partNumber!!,
            image = image!!.toImage(),
            outOfStock = outOfStock ?: false,
        )
    }
}

/**
 * Built even for "short" colors because only the label is needed, so colorTracking is still set
 * when the mapped color is null.
 */
fun ProductColorDto.toProductColorTracking(): ProductColorTracking {
    return this.run { ProductColorTracking(label = label) }
}

fun ProductSkuDto.toProductSku(): ProductSku {
    // Sorts stock per SKU into buckets: 1 to 14 units is SMALL_STOCK, zero or negative is
    // OUT_OF_STOCK_FOR_SIZE, and 15 or more leaves availability null. For example, inventory 14
    // gives SMALL_STOCK, 15 gives null and -2 gives OUT_OF_STOCK_FOR_SIZE.
    val availability = when {
        inventory < 15 && inventory >= 1 -> ProductAvailability.SMALL_STOCK
        inventory <= 0 -> ProductAvailability.OUT_OF_STOCK_FOR_SIZE
        else -> null
    }

    return ProductSku(
        id = id,
        partNumber = partNumber,
        size = size,
        inventory = inventory,
        purchasable = purchasable,
        selected = selected,
        price = price.toProductPrice(),
        availability = availability
    )
}

/**
 * Label colours are optional and stay null when absent; no fallback colour is set.
 */
fun ProductLabelDto.toProductLabel(): ProductLabel {
    return ProductLabel(
        text = text,
        textColor = textColor?.toHexColor(),
        backgroundColor = backgroundColor?.toHexColor()
    )
}

fun ProductCertificateDto.toProductCertificate(): ProductCertificate {
    return ProductCertificate(
        name = name,
        image = image?.toImage()
    )
}

fun ProductBrandDto.toProductBrand(): ProductBrand {
    return ProductBrand(
        name = name,
        image = image?.toImage()
    )
}

/**
 * Finds the availability entry whose identifier equals this string exactly. Null input and unknown
 * identifiers both yield null, and if two entries shared an identifier, the first in declaration
 * order would win.
 */
fun String?.toProductAvailability(): ProductAvailability? {
    if (this == null) {
        return null
    }

    return ProductAvailability.entries.find { it.identifier == this }
}
