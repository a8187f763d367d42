package de.taltenex.activities

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Shared by the checkout activity's fragments. The handle holds the activity's intent extras, so
 * checkoutLink is the ARG_CHECKOUT_LINK the cart or a deeplink started the checkout with, or null
 * when none was given.
 */
class CheckoutInformationViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val checkoutLink: String? = savedStateHandle["ARG_CHECKOUT_LINK"]
}
