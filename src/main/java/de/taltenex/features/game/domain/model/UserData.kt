/*
 * Pairs an ID token string with an app label string.
 */
package de.taltenex.features.game.domain.model

data class UserData(
    val idToken: String,
    val appLabel: String
)
