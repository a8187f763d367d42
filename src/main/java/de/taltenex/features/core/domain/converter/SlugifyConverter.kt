/*
 * Makes a URL-style slug by lowercasing, turning spaces into hyphens and spelling out umlauts and
 * ß, so "Über Uns" becomes "ueber-uns". All other characters are kept.
 */
package de.taltenex.features.core.domain.converter

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object SlugifyConverter {

    fun convert(value: String): String {
        return value.lowercase()
            .replace(" ","-")
            .replace("ä","ae")
            .replace("ü","ue")
            .replace("ö","oe")
            .replace("ß","ss")
    }
}
