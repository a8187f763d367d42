/*
 * Lowercases a word with root-locale rules, independent of the device language.
 */
package de.taltenex.features.product.domain.data.converter

import java.util.Locale

object LowerCaseConverter : Converter {

    override fun convert(word: String): String {
        return word.lowercase(Locale.ROOT)
    }
}
