/*
 * Lists the supported product currencies; euro is the only entry.
 */
package de.taltenex.features.product.domain.model

/**
 * Model which contains data about available currency.
 */
enum class ProductCurrency {
    EUR
}
