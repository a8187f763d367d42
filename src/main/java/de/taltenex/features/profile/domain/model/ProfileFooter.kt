/*
 * A data-free ProfileWidget singleton, so every footer reference is the same instance.
 */
package de.taltenex.features.profile.domain.model

object ProfileFooter : ProfileWidget
