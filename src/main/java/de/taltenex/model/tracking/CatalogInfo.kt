package de.taltenex.model.tracking

/**
 * Base data object which holds all information tracked on category basis (Catalog section).
 */
class CatalogInfo {
    /**
     * Both flags start as false, so they are null only when a caller assigns null.
     */
    var categoryId: String? = null

    var categoryName: String? = null

    var mainCategoryName: String? = null

    var path: ArrayList<String>? = null

    var isProspect: Boolean? = false

    var isTheme: Boolean? = false

}
