/*
 * Turns a cart quantity warning into display text. It picks one string resource for each warning
 * case and fills in that case's numbers.
 */
package de.taltenex.features.cart.presentation

import android.content.Context

import de.taltenex.R

fun CartViewModel.QuantityWarning.asString(context: Context): String = when (this) {
    is CartViewModel.QuantityWarning.LowerThanNeeded -> {
        // Format arguments go in as available, then requested, so the resource's placeholders must
        // take them in that order.
        context.getString(R.string.add_to_cart_quantity_lower_than_needed, available, requested)
    }
    CartViewModel.QuantityWarning.MaxReached -> {
        context.getString(R.string.add_to_cart_quantity_max)
    }
    is CartViewModel.QuantityWarning.AlreadyInCart -> {
        context.getString(R.string.add_to_cart_quantity_low_already_in_cart, alreadyInCart)
    }
}
