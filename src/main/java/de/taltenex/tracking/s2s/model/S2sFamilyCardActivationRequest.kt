/*
 * Request body for a family card activation; activateType defaults to "digital".
 */
package de.taltenex.tracking.s2s.model

data class S2sFamilyCardActivationRequest(
    val activateType: String = "digital"
)
