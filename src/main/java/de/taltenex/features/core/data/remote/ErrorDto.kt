/*
 * Holds one error message as plain text for the remote data layer.
 */
package de.taltenex.features.core.data.remote

data class ErrorDto(val message: String)
