/*
 * Maps a format type and locale to a date pattern: the Dutch locale gets patterns with dashes and
 * no period after the day, and every other locale, null and Austria included, gets the German
 * ones.
 */
package de.taltenex.common

import java.util.Locale

enum class DateFormatterConfig(val pattern: String) {
    DAY_WITH_LONG_MONTH_NAME_DE("d. MMMM"),
    DAY_WITH_SHORT_MONTH_NAME_DE("d. MMM"),
    DATE_MEDIUM_DE("dd.MM.yyyy"),
    DAY_WITH_LONG_MONTH_NAME_NL("d MMMM"),
    DAY_WITH_SHORT_MONTH_NAME_NL("d MMM"),
    DATE_MEDIUM_NL("dd-MM-yyyy");

    companion object {
        /**
         * The locale is matched by equality, so only language nl with country NL picks the Dutch
         * branch, while plain nl falls back to German; for example, DATE_MEDIUM with nl-NL gives
         * dd-MM-yyyy, and with null gives dd.MM.yyyy.
         */
        fun getPattern(type: DateFormatterType, locale: Locale?): String {
            return when (locale) {
                CommonLocale.netherlands -> when (type) {
                    DateFormatterType.DAY_WITH_LONG_MONTH_NAME -> DAY_WITH_LONG_MONTH_NAME_NL.pattern
                    DateFormatterType.DAY_WITH_SHORT_MONTH_NAME -> DAY_WITH_SHORT_MONTH_NAME_NL.pattern
                    DateFormatterType.DATE_MEDIUM -> DATE_MEDIUM_NL.pattern
                }

                else -> when (type) {
                    DateFormatterType.DAY_WITH_LONG_MONTH_NAME -> DAY_WITH_LONG_MONTH_NAME_DE.pattern
                    DateFormatterType.DAY_WITH_SHORT_MONTH_NAME -> DAY_WITH_SHORT_MONTH_NAME_DE.pattern
                    DateFormatterType.DATE_MEDIUM -> DATE_MEDIUM_DE.pattern
                }
            }
        }
    }
    enum class DateFormatterType {
        DAY_WITH_LONG_MONTH_NAME,
        DAY_WITH_SHORT_MONTH_NAME,
        DATE_MEDIUM
    }
}
