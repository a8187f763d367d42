/*
 * Carries a deeplink as received remotely, with page types as raw strings that toDeeplink resolves
 * into domain enums.
 */
package de.taltenex.features.deeplink.data.remote.dto

data class DeeplinkDto(
    val pageType: String,
    val subPageType: String?,
    val url: String,
    val parameter: List<String>,
    val additionalParameter: List<String>?,
    val trackingParameter: Map<String, String>,
    val meta: DeeplinkMetaDto?,
    val anchor: String?,
    val loginRequired: Boolean,
)
