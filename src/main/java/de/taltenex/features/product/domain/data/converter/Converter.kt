package de.taltenex.features.product.domain.data.converter

/**
 * Interface to define Converter.
 */
interface Converter {
    /**
     * Converts incoming [word] based on custom implementation.
     *
     * @return [String] converted word.
     */
    fun convert(word: String): String
}
