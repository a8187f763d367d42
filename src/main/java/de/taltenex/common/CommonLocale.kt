/*
 * Holds fixed Austria and Netherlands locales and builds region-only locales from region codes.
 */
package de.taltenex.common

import java.util.Locale

object CommonLocale {
    val austria: Locale = Locale("", "AT")
    val netherlands: Locale = Locale("nl", "NL")

    fun getLocaleFromRegionCode(regionCode: String?): Locale {
        return Locale("", regionCode.toString())
    }
}
