/*
 * Exception whose only content is a nullable message, which is also handed to Exception's
 * constructor.
 */
package de.taltenex.model.backend.exception

data class NoWebViewException(override val message: String?) : Exception(message)
