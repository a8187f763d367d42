/*
 * Holds a reservation flag together with an avatar id as one immutable value.
 */
package de.taltenex.activities

data class UsernameReservationModel(
    val reserve: Boolean,
    val avatarId: Int,
)
