/*
 * Outcome of a validation: success flag plus message, empty by default.
 */
package de.taltenex.components

data class ValidationResult (
    val successful:Boolean,
    val message: String = ""
)
