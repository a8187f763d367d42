/*
 * Three text roles (overline, headline and copy), each with a lowercase key.
 */
package de.taltenex.features.themeworld.common

enum class TextType(val key: String) {
    OVERLINE("overline"),
    HEADLINE("headline"),
    COPY("copy")
}
