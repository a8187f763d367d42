/*
 * Declares customer data access as Flow streams of Resource-wrapped results: the customer and its
 * tracking map, loading and submitting the contact form, and profile links.
 */
package de.taltenex.features.customer.domain.repository

import de.taltenex.common.Resource
import de.taltenex.features.core.domain.data.model.FormFieldValue
import de.taltenex.features.customer.domain.model.ContactForm
import de.taltenex.features.customer.domain.model.CustomerData
import de.taltenex.features.profile.domain.model.LinkInformation
import kotlinx.coroutines.flow.Flow

interface CustomerRepository {
    fun getCustomer(): Flow<Resource<CustomerData>>
    fun getCustomerTracking(): Flow<Resource<Map<String, String>>>

    fun getContactForm(): Flow<Resource<ContactForm>>

    /**
     * Takes the filled-in field values rather than a ContactForm, and emits Unit as its result.
     */
    fun sendContactForm(fields: List<FormFieldValue>): Flow<Resource<Unit>>

    fun loadProfileDataLinks(): Flow<Resource<List<LinkInformation>>>
}
