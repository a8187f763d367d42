/*
 * Bundles a deeplink's target page, optional subpage, URL, parameters, tracking data, metadata and
 * login flag into one value.
 */
package de.taltenex.features.deeplink.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from these constructor properties.
 */
@Parcelize
data class Deeplink(
    val pageType: PageType,
    val subPageType: SubPageType?,
    val url: String,
    val parameter: List<String>,
    val additionalParameter: List<String>?,
    val trackingParameter: Map<String, String>,
    val meta: DeeplinkMeta?,
    val anchor: String?,
    val loginRequired: Boolean
) : Parcelable
