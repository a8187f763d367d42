/*
 * Turns integer cent prices into currency strings with two decimals. format uses the given
 * locale's separators and symbol. formatA11y always uses US number style with the euro currency.
 * The OrNull variants return null for a null price.
 */
package de.taltenex.features.product_list.presentation.formatter

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object PriceFormatter {

    fun format(productPrice: Int, locale: Locale): String {
        val numberFormat = NumberFormat.getCurrencyInstance(locale)
        numberFormat.minimumFractionDigits = 2
        numberFormat.maximumFractionDigits = 2
        // Cents to units: 1999 becomes 19.99, and the fixed two fraction digits keep 500 as 5.00.
        val priceInDecimalFormat = productPrice / 100.0

        return numberFormat.format(priceInDecimalFormat)
    }

    fun formatOrNull(productPrice: Int?, locale: Locale) = productPrice?.let { format(it, locale) }

    fun formatA11yOrNull(productPrice: Int?) = productPrice?.let { formatA11y(it) }

    fun formatA11y(productPrice: Int): String {
        val numberFormat = NumberFormat.getCurrencyInstance(Locale.US)
        numberFormat.currency = Currency.getInstance(Locale.GERMANY)
        numberFormat.minimumFractionDigits = 2
        numberFormat.maximumFractionDigits = 2
        val priceInDecimalFormat = productPrice / 100.0

        return numberFormat.format(priceInDecimalFormat)
    }
}
