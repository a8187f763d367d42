/*
 * Lists the possible order states, each with a fixed integer code from 0 to 12.
 */
package de.taltenex.features.order_status.domain.model

/**
 * The codes are distinct and follow declaration order, so each value equals its ordinal;
 * reordering constants would change the ordinals but not these codes.
 */
enum class OrderState(val value: Int) {
    Transmitted (value = 0),
    Processing (value = 1),
    PreparedForShipping (value = 2),
    ShippingToShop (value = 3),
    ReadyForPickup (value = 4),
    ShippingToHome (value = 5),
    PickedUp (value = 6),
    NotPickedUp (value = 7),
    Cancelled (value = 8),
    ReturnsPartial (value = 9),
    ReturnsCompleted (value = 10),
    SoldOut (value = 11),
    Lost (value = 12),
    ;
}
