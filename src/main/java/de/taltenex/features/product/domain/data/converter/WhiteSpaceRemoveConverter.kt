/*
 * Removes only space characters; tabs and line breaks stay in the word.
 */
package de.taltenex.features.product.domain.data.converter

object WhiteSpaceRemoveConverter : Converter {

    override fun convert(word: String): String {
        return word.replace(" ", "")
    }
}
