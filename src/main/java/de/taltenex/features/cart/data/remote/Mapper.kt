/*
 * Converts the remote cart DTO tree into domain models from the top down. toCart maps sections and
 * shipping modes, each section maps its items, and each item maps its product, hint texts and
 * discounts. The remaining fields are copied across unchanged, and none of these functions keeps
 * state between calls.
 */
package de.taltenex.features.cart.data.remote

import de.taltenex.features.cart.data.remote.dto.CartDto
import de.taltenex.features.cart.data.remote.dto.CartItemDto
import de.taltenex.features.cart.data.remote.dto.DiscountDto
import de.taltenex.features.cart.data.remote.dto.HintTextDto
import de.taltenex.features.cart.data.remote.dto.SectionDto
import de.taltenex.features.cart.domain.model.AvailabilityType
import de.taltenex.features.cart.domain.model.Cart
import de.taltenex.features.cart.domain.model.CartItem
import de.taltenex.features.cart.domain.model.Discount
import de.taltenex.features.cart.domain.model.HintText
import de.taltenex.features.cart.domain.model.Section
import de.taltenex.features.product.data.remote.toProduct
import de.taltenex.features.product.data.remote.toShipMode

fun CartDto.toCart(): Cart {
    return Cart(
        id = id,
        itemCount = itemCount,
        sections = sections.map { it.toSection() },
        hintText = hintText,
        shipping = shipping.map { it.toShipMode() },
        totalPrice = totalPrice,
        checkoutLink = checkoutLink,
    )
}

/**
 * Only the exact string "available" yields AVAILABLE; any other value, including a different
 * casing such as "Available", falls back to UNAVAILABLE.
 */
fun SectionDto.toSection(): Section {
    return Section(
        type = if (this.type == "available") AvailabilityType.AVAILABLE else AvailabilityType.UNAVAILABLE,
        items = items.map { it.toCartItem() }
    )
}

/**
 * Product, hint texts and discounts are mapped with safe calls, so a null in the DTO stays null in
 * the domain model rather than becoming an empty list or throwing.
 */
fun CartItemDto.toCartItem(): CartItem {
    return CartItem(
        variantId = variantId,
        optionId = optionId,
        trackingInfo = trackingInfo,
        dateAdded = dateAdded,
        quantity = quantity,
        product = product?.toProduct(),
        hintTexts = hintTexts?.map { it.toHintText() },
        discounts = discounts?.map { it.toDiscount() },
        totalPrice = totalPrice,
        totalDiscountPrice = totalDiscountPrice,
        altText = altText,
        gifted = gifted,
    )
}

fun HintTextDto.toHintText(): HintText {
    return HintText(
        label = label,
        color = color,
        icon = icon,
    )
}

fun DiscountDto.toDiscount(): Discount {
    return Discount(
        label = label,
        price = price,
    )
}
