/*
 * A data-class exception for cart loading whose optional message, null by default, is passed to
 * Exception.
 */
package de.taltenex.model.backend.exception

data class CartLoadingException(override val message: String? = null) : Exception(message)
