package de.taltenex.features.core.domain.data.model

/**
 * Regel zur Validierung eines Formulars.
 * - [type]: Art der Validierung
 * - [value]: optionaler Parameter
 * - [errorMessageKey]: Key für Fehlermeldung
 */
data class FormValidation(
    val type: String,
    val value: Int?,
    val pattern: String?,
    val options: String?,
    val errorMessageKey: String
)
