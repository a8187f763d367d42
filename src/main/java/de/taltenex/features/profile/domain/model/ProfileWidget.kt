/*
 * Sealed, so when-expressions over profile widgets can be exhaustive without an else branch.
 */
package de.taltenex.features.profile.domain.model

sealed interface ProfileWidget
