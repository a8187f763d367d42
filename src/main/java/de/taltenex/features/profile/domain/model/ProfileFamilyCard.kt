/*
 * Profile widget holding a card number kept as text, not parsed as a number.
 */
package de.taltenex.features.profile.domain.model

data class ProfileFamilyCard(val cardNumber: String) : ProfileWidget
