/*
 * A data-free ProfileWidget singleton with no fields, so equality is identity.
 */
package de.taltenex.features.profile.domain.model

object ProfileStoreFinder : ProfileWidget
