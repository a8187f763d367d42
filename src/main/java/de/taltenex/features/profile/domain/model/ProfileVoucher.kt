/*
 * A data-free ProfileWidget singleton; being an object, it exists only once.
 */
package de.taltenex.features.profile.domain.model

object ProfileVoucher : ProfileWidget
