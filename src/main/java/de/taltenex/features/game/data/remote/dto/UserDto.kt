/*
 * Player identity made of a name and an avatar given as an integer.
 */
package de.taltenex.features.game.data.remote.dto

data class UserDto(
    val username: String,
    val userAvatar: Int
)
