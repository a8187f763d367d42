/*
 * Callbacks cover opening, drilling, closing and entering a category. Each passes the catalog
 * group involved and an integer level.
 */
package de.taltenex.model.utils.listener

import de.taltenex.model.apimodel.CatalogGroupData

interface CategoryListener {
    fun onOpenCategory(category: CatalogGroupData, level: Int)
    fun onDrillCategory(category: CatalogGroupData, level: Int)
    fun onCloseCategory(category: CatalogGroupData, level: Int)
    fun onEnterCategory(category: CatalogGroupData, level: Int)
}
