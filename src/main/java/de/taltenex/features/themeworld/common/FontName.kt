/*
 * Enumerates fourteen font choices. Each carries a key built from a font- prefix and a kebab-case
 * name.
 */
package de.taltenex.features.themeworld.common

enum class FontName(val key: String) {
    ARIMO("font-arimo"),
    GOCHI_HAND("font-gochi-hand"),
    INTERSTATE_BOLD("font-interstate-bold"),
    INTERSTATE_CONDENSED("font-interstate-condensed"),
    INTERSTATE_LIGHT("font-interstate-light"),
    INTERSTATE_REGULAR("font-interstate-regular"),
    LIBRE_BASKERVILLE("font-libre-baskerville"),
    PATRICK_HAND("font-patrick-hand"),
    PLAYFAIR_DISPLAY("font-playfair-display"),
    QUICKSAND("font-quicksand"),
    UNKEMPT("font-unkempt"),
    /**
     * The key is font-comfortaa, so it does not follow the underscore split in the constant's
     * name.
     */
    COMFORT_AA("font-comfortaa"),
    KAISEI_DECOL("font-kaisei-decol"),
    SOURCE_SERIF_PRO("font-source-serif-pro")
}
