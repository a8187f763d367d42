/*
 * Makes a brand filename: spaces become underscores and it is lowercased; null stays null.
 */
package de.taltenex.model.utils.brand

import java.util.Locale

object Converter {
    fun convertBrandToFilename(brand: String?) = brand?.replace(" ", "_")?.lowercase(Locale.getDefault())
}
