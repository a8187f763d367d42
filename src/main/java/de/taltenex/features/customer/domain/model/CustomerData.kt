/*
 * Carries one customer's identity, email, employee flag, optional family card number and string
 * tracking pairs.
 */
package de.taltenex.features.customer.domain.model

data class CustomerData(
    val displayId: String,
    val firstName: String,
    val fullName: String,
    val email: String,
    val familyCardNumber: String?,
    val isEmployee: Boolean,
    val trackingData: Map<String, String>,
)
