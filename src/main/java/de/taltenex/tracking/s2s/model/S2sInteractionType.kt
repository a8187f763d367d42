/*
 * Names the tracked interaction kinds, each holding the lowercase snake_case string used as its
 * value.
 */
package de.taltenex.tracking.s2s.model

enum class S2sInteractionType(val value: String) {
    ADD_TO_CART("add_to_cart"),
    REMOVE_FROM_CART("remove_from_cart"),
    PURCHASE("purchase"),
    ADD_TO_WISHLIST("add_to_wishlist"),
    REMOVE_FROM_WISHLIST("remove_from_wishlist"),
    FAMILY_CARD_ACTIVATION("family_card_activation"),
}
