package de.taltenex.features.themeworld.domain.model

/**
 * Generated equals still compares height and index, so it agrees with this hashCode.
 */
data class Spacer(val height: Int, val index: String) : ThemeWorldItem() {
    // Plain sum of the field hashes
    override fun hashCode(): Int = height.hashCode() + index.hashCode()
}
