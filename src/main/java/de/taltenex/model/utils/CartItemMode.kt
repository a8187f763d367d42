package de.taltenex.model.utils

/**
 * Mode to describe cart item actions.
 */
enum class CartItemMode {
    /**
     * NONE means no action. Order sets each constant's ordinal.
     */
    NONE, WISHLIST, DELETE
}
