/*
 * Carries customer data; names and card number may be null, and employee defaults to false.
 */
package de.taltenex.features.customer.data.remote.dto

data class CustomerDto(
    val displayId: String,
    val firstName: String?,
    val lastName: String?,
    val email: String,
    val familyCardNumber: String?,
    val employee: Boolean = false
)
