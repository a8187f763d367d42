/*
 * Declares the Retrofit suspend endpoints for the customer profile, family cards, tracking values,
 * customer links and the contact form, all sending and accepting JSON. Every call except
 * sendContactForm returns its payload inside a BffData wrapper; the contact form submission
 * instead returns a raw Response, so its outcome is read from the HTTP status.
 */
package de.taltenex.data.remote

import de.taltenex.features.core.data.remote.BffData
import de.taltenex.features.customer.data.remote.dto.ContactFormDto
import de.taltenex.features.customer.data.remote.dto.ContactFormSubmitDto
import de.taltenex.features.customer.data.remote.dto.CustomerDto
import de.taltenex.features.profile.data.remote.dto.LinkInformationDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface CustomerApi {

    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    @GET("customer")
    suspend fun getCustomer(): BffData<CustomerDto>

    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    /**
     * The card number fills the path segment, which Retrofit URL-encodes; the digital variant
     * below sends neither a number nor a body.
     */
    @POST("familycard/{familyCardNumber}")
    suspend fun addPlasticFamilyCard(@Path("familyCardNumber") familyCardNumber: String): BffData<CustomerDto>

    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    @POST("familycard")
    suspend fun addDigitalFamilyCard(): BffData<CustomerDto>

    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    @DELETE("familycard")
    suspend fun deleteFamilyCard(): BffData<CustomerDto>

    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    @GET("customer/tracking")
    suspend fun getCustomerTracking(): BffData<Map<String, String>>

    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    @GET("customer/links")
    suspend fun getCustomerLinks(): BffData<List<LinkInformationDto>>

    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    /**
     * With Response<Unit>, Retrofit does not throw on a non-2xx status, so the caller must check
     * isSuccessful itself.
     */
    @POST("customer/contact")
    suspend fun sendContactForm(@Body body: ContactFormSubmitDto): Response<Unit>

    @Headers(
        CONTENT_TYPE_JSON,
        ACCEPT_JSON
    )
    @GET("customer/contact")
    suspend fun getContactForm(): BffData<ContactFormDto>

    companion object {
        private const val CONTENT_TYPE_JSON = "Content-Type: application/json"
        private const val ACCEPT_JSON = "Accept: application/json"
    }
}
