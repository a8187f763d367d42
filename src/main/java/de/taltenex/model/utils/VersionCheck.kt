/*
 * Maps string codes to update states; null or unknown codes fall back to NO_UPDATE.
 */
package de.taltenex.model.utils

enum class VersionCheck(val value: String) {
    NO_UPDATE("0"),
    UPDATE_AVAILABLE("1"),
    UPDATE_MANDATORY("2");

    companion object {
        fun fromValue(value: String?) : VersionCheck = values().firstOrNull { it.value == value } ?: NO_UPDATE
    }
}
