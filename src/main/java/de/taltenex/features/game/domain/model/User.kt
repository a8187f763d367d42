/*
 * Holds a username paired with an integer avatar identifier.
 */
package de.taltenex.features.game.domain.model

data class User(
    val username: String,
    val userAvatar: Int
)
