/*
 * Lowercases a word, then removes its spaces, so "Ab Cd" becomes "abcd".
 */
package de.taltenex.features.product.domain.data.converter

object BrandCheckConverter : Converter {

    override fun convert(word: String): String {
        return WhiteSpaceRemoveConverter.convert(LowerCaseConverter.convert(word))
    }
}
