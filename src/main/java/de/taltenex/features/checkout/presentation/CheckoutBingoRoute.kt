/*
 * A serializable object with no fields, so an encoded value carries nothing beyond its type.
 */
package de.taltenex.features.checkout.presentation

import kotlinx.serialization.Serializable

@Serializable
internal data object CheckoutBingoRoute
