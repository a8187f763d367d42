/*
 * Lists link identifier kinds, each carrying a fixed string key such as "ef-product".
 */
package de.taltenex.features.core.common

enum class LinkIdentifier(val key: String) {
    CATEGORY_IDENTIFIER("ef-category-identifier"),
    CATEGORY_PAGE_ID("ef-category-page-id"),
    PRODUCT("ef-product"),
    PAGE("ef-page"),
    ANCHOR("ef-anchor");
}
