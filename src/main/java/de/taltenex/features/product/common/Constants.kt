/*
 * Holds the string constants for the product feature. Each is a compile-time const, so it is
 * inlined at use sites and can serve as a when branch or annotation argument. Casing varies
 * between values, and Kotlin string equality is case-sensitive.
 */
package de.taltenex.features.product.common

object Constants {
    const val GINA = "Gina"
    const val YIGGA = "Yigga"
    const val JONAS_NIELSEN = "JonasNielsen"
    const val GINA_BENOTTI = "GinaBenotti"
    const val FAMY_ORGANIC = "famyorganic"
    const val FAMY = "famy"
    const val TOPOLINO = "Topolino"
    const val TOPOMINI = "Topomini"
    const val GINA_MAMA = "GinaMama"
    const val BEAT_WEAR = "BeatWear"
    const val VAN_VAAN = "VanVaan"
    const val MY_HOME = "MyHome"
    const val GINA_SPORTS = "GinaSports"
    const val GINA_COLLECTION = "GinaCollection"
    const val TOPOLINO_COLLECTION = "TopolinoCollection"
    const val TOPOMINI_PURE_COLLECTION = "TopominiPureCollection"
}
