/*
 * Checks a brand's converted filename against a fixed list of bundled image names; a null brand
 * gives false.
 */
package de.taltenex.model.utils.brand

object Specification {
    fun isLocalBrandImage(brand: String?) : Boolean {
        val brandNameConverted = Converter.convertBrandToFilename(brand)
        return listOf("vanvaan", "topolino", "topolino_collection", "my_home", "topomini", "topomini_pure_collection",
            "gina_benotti", "gina", "gina_mama", "gina_collection", "yigga").indexOf(brandNameConverted) > -1
    }
}
