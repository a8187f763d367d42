/*
 * Turns the wishlist network DTOs into domain models. A wishlist maps its sections, each section
 * maps its products, and each product delegates its nested product to toProduct. Reminders are
 * mapped on their own path, with each item's date string turned into epoch seconds.
 */
package de.taltenex.features.wishlist.data.remote.mapper

import de.taltenex.features.wishlist.data.remote.dto.SectionDto
import de.taltenex.features.wishlist.data.remote.dto.WishlistDto
import de.taltenex.features.wishlist.data.remote.dto.WishlistProductDto
import de.taltenex.features.wishlist.data.remote.dto.WishlistReminderDto
import de.taltenex.features.wishlist.data.remote.dto.WishlistReminderItemDto
import de.taltenex.features.wishlist.domain.model.Section
import de.taltenex.features.wishlist.domain.model.SectionType
import de.taltenex.features.wishlist.domain.model.Wishlist
import de.taltenex.features.wishlist.domain.model.WishlistProduct
import de.taltenex.features.wishlist.domain.model.WishlistReminder
import de.taltenex.features.wishlist.domain.model.WishlistReminderItem
import de.taltenex.features.product.data.remote.toProduct
import java.time.ZoneId
import java.time.ZonedDateTime

fun SectionDto.toSection() = Section(
    type = SectionType.entries.firstOrNull { it.key == type } ?: SectionType.UNAVAILABLE,
    items = items.map { it.toWishlistProduct() }
)

fun WishlistDto.toWishlist() = Wishlist(
    id = id,
    itemCount = itemCount,
    sections = sections.map { it.toSection() }
)

fun WishlistProductDto.toWishlistProduct() = WishlistProduct(
    variantId = variantId,
    optionId = optionId,
    trackingInfo = trackingInfo,
    dateAdded = dateAdded,
    hintText = hintText,
    product = product?.toProduct(),
    altText = altText,
)

fun WishlistReminderDto.toWishlistReminder() = WishlistReminder(
    reminder = reminder.map { it.toWishlistReminderItem() },
)

fun WishlistReminderItemDto.toWishlistReminderItem() = WishlistReminderItem(
    triggerTimestamp = ZonedDateTime.parse(triggerDate).withZoneSameInstant(ZoneId.of("Europe/Berlin")).toEpochSecond(),
    title = title,
    text = text,
)
