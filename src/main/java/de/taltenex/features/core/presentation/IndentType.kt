/*
 * Enumerates four indent styles: point, digit, letter, or none.
 */
package de.taltenex.features.core.presentation

enum class IndentType {
    POINT,
    DIGIT,
    LETTER,
    NONE,
}
