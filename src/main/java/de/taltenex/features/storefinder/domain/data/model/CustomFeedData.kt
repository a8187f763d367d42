/*
 * Bundles a feed's optional status text, phone, teasers, website, app services and campaign and
 * assortment teasers into one Parcelable value.
 */
package de.taltenex.features.storefinder.domain.data.model

import android.os.Parcelable

import de.taltenex.features.storefinder.domain.data.model.appservices.AppServicesData

import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable, so callers must null-check each section before reading it.
 */
@Parcelize
data class CustomFeedData(
    val coronastatus: String?,
    val phone: Phone?,
    val teasers: List<String>?,
    val websiteCustom: String?,
    val appServicesData: AppServicesData?,
    val campaignTeasers: ArrayList<CampaignTeaserData>?,
    val assortmentTeasers: ArrayList<AssortmentTeaserData>?
) : Parcelable
