/*
 * Maps form component strings to enum entries, falling back to INPUT.
 */
package de.taltenex.features.core.domain.data.model

enum class FormComponentType(val value: String) {
    INPUT("input"),
    DROPDOWN("dropdown"),
    TEXTAREA("textarea");

    companion object {
        /**
         * Unknown strings, e.g. "checkbox", yield INPUT; matching is case-sensitive.
         */
        fun fromValue(value: String): FormComponentType =
            FormComponentType.entries.firstOrNull { it.value == value } ?: INPUT
    }
}
