/*
 * Maps a store code to its country entry and locale, matching case-sensitively; any code without
 * an exact match yields DE.
 */
package de.taltenex.features.core.common

import java.util.Locale

enum class Stores(val code: String, val locale: Locale) {
    DE("de", Locale.GERMAN),
    AT("at", Locale.GERMAN),
    NL("nl", Locale("nl", "NL"));

    companion object {
        fun getStore(code: String): Stores {
            for (store in entries) {
                if (store.code == code) {
                    return store
                }
            }
            return DE
        }
    }
}
