/*
 * Presentation string helpers: turning HTML lists into indent tags, looking up string resources by
 * name at runtime, formatting ISO dates and mapping text to keyboard capitalization.
 */
package de.taltenex.features.core.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardCapitalization

import de.taltenex.common.DateFormatterConfig

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * For example, "<ul><li>A</li></ul><br>" becomes "<indent0>&#x2022;&nbsp;&nbsp;A</indent0>"; only
 * one <br> right after </ul> is dropped.
 */
fun String.listItemsToIndent() = replace("<ul>", "")
    .replace("</ul>(<br>)?".toRegex(), "")
    .replace("<li>", "<indent0>&#x2022;&nbsp;&nbsp;")
    .replace("</li>", "</indent0>")

@Composable
fun stringByName(
    name: String,
    vararg formatArgs: Any,
): String {
    // Falls back to the raw name, so a missing key shows as itself.
    return stringByNameOrNull(name, *formatArgs) ?: name
}

@Composable
fun stringByNameOrNull(
    name: String,
    vararg formatArgs: Any,
): String? {
    val ctx = LocalContext.current
    val id =
        remember(name) {
            // Remembered per name so recomposition does not repeat the lookup; getIdentifier
            // returns 0 when nothing matches.
            ctx.resources.getIdentifier(name, "string", ctx.packageName)
        }
    return if (id == 0) {
        // no string resource with this name
        null
    } else {
        if (formatArgs.isEmpty()) {
            ctx.getString(id)
        } else {
            ctx.getString(id, *formatArgs)
        }
    }
}

/**
 * Expects ISO year-month-day text, otherwise LocalDate.parse throws; the output uses the locale's
 * medium date pattern.
 */
fun String.toGermanDateFormat(locale: Locale): String {
    return LocalDate
        .parse(this)
        .format(
            DateTimeFormatter.ofPattern(
                DateFormatterConfig.getPattern(DateFormatterConfig.DateFormatterType.DATE_MEDIUM, locale),
                locale,
            ),
        )
}

fun String?.toKeyboardCapitalization(): KeyboardCapitalization {
    // Null and any unknown value fall back to sentence capitalization.
    return when (this) {
        "characters" -> KeyboardCapitalization.Characters
        "words" -> KeyboardCapitalization.Words
        "none" -> KeyboardCapitalization.None
        else -> KeyboardCapitalization.Sentences
    }
}
