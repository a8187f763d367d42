/*
 * Availability has exactly two states, with no unknown or partial value.
 */
package de.taltenex.features.cart.domain.model

enum class AvailabilityType {
    AVAILABLE,
    UNAVAILABLE
}
