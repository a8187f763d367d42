/*
 * Adapts CustomerApi to the customer repository, wrapping each request in a cold flow that emits
 * Loading, then Success with the mapped domain model. No request runs until the flow is collected.
 * Only sendContactForm checks the HTTP status and emits Error. The other methods catch nothing, so
 * any exception from the API or a mapper reaches the collector.
 */
package de.taltenex.features.customer.data.remote.repository

import de.taltenex.common.Resource
import de.taltenex.data.remote.CustomerApi
import de.taltenex.features.core.domain.data.model.FormFieldValue
import de.taltenex.features.customer.data.remote.toContactForm
import de.taltenex.features.customer.data.remote.toContactFormSubmitDto
import de.taltenex.features.customer.data.remote.toCustomerData
import de.taltenex.features.customer.domain.model.ContactForm
import de.taltenex.features.customer.domain.model.CustomerData
import de.taltenex.features.customer.domain.repository.CustomerRepository
import de.taltenex.features.profile.data.remote.toLinkInformation
import de.taltenex.features.profile.domain.model.LinkInformation
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CustomerRepositoryImpl @Inject constructor(
    private val api: CustomerApi
): CustomerRepository {


    override fun getContactForm(): Flow<Resource<ContactForm>> = flow {
        emit( Resource.Loading())
        val contactForm = api.getContactForm().data.toContactForm()
        emit( Resource.Success(contactForm))
    }

    override fun getCustomer(): Flow<Resource<CustomerData>> = flow {
        emit(Resource.Loading())
        val response = api.getCustomer()
        // Absent tracking metadata becomes an empty map, so toCustomerData always gets a non-null
        // map.
        val trackingData = response.meta.trackingData?.toMap() ?: emptyMap()
        val customerData = response.data.toCustomerData(trackingData)
        emit(Resource.Success(customerData))
    }

    override fun getCustomerTracking(): Flow<Resource<Map<String, String>>> = flow {
        emit(Resource.Loading())
        val customerTracking = api.getCustomerTracking().data
        emit(Resource.Success(customerTracking))
    }

    override fun loadProfileDataLinks(): Flow<Resource<List<LinkInformation>>> = flow {
        emit(Resource.Loading())
        // Each link is mapped on its own. An empty list still yields Success with an empty list.
        val linkInformation = api.getCustomerLinks().data.map { it.toLinkInformation()}
        emit(Resource.Success(linkInformation))
    }

    override fun sendContactForm(fields: List<FormFieldValue>): Flow<Resource<Unit>> = flow {
        emit(Resource.Loading())

        val body = fields.toContactFormSubmitDto()
        val response = api.sendContactForm(body)

        // A failed response, for example a 500, emits Error with that code and message instead of
        // Success.
        if (response.isSuccessful) emit(Resource.Success(Unit))
        else emit(Resource.Error(response.code(), response.message()))

    }
}
