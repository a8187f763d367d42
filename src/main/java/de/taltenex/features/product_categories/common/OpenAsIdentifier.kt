/*
 * Names the two targets a category can open as, matched by name.
 */
package de.taltenex.features.product_categories.common

enum class OpenAsIdentifier {
    PRODUCT_LIST, THEME_WORLD
}
