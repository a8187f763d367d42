/*
 * Maps each update-check result to its string value, with OK stored as "DEFAULT".
 */
package de.taltenex.features.feature_toggle.domain.model

enum class VersionCheck(val value: String) {
    OK("DEFAULT"),
    UPDATE("UPDATE"),
    FORCE_UPDATE("FORCE_UPDATE")
}
