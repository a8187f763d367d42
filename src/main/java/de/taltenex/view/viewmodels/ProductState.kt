/*
 * Availability states for a product, from normal stock through sold out to store-only.
 */
package de.taltenex.view.viewmodels

enum class ProductState {
    NORMAL,
    SOLD_OUT,
    SMALL_STOCK,
    AVAILABLE_AS,
    AVAILABLE_LATER,
    OUT_OF_STOCK,
    OUT_OF_STOCK_FOR_SIZE,
    SOON_AVAILABLE,
    STORE_ONLY
}
