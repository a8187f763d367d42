/*
 * Maps the custom feed DTO to its domain model. Simple fields pass straight through, and each
 * nested section goes to a dedicated converter held for the life of this instance.
 */
package de.taltenex.features.storefinder.domain.data.converter

import de.taltenex.features.storefinder.data.remote.dto.CustomFeedDataDto
import de.taltenex.features.storefinder.domain.data.model.CustomFeedData

class CustomFeedDataConverter {

    private val phoneConverter = PhoneConverter()
    private val campaignTeaserConverter = CampaignTeaserConverter()
    private val appServicesConverter = AppServicesConverter()
    private val assortmentTeasersConverter = AssortmentTeasersConverter()

    /**
     * Nested sections stay null when absent from the DTO: no campaign teasers gives null, while an
     * empty list gives an empty list. Plain teasers are passed through unconverted.
     */
    fun convert(customFeedDataDto: CustomFeedDataDto): CustomFeedData {
        return CustomFeedData(
            coronastatus = customFeedDataDto.coronastatus,
            phone = customFeedDataDto.phone?.let { phoneConverter.convert(it) },
            teasers = customFeedDataDto.teasers,
            websiteCustom = customFeedDataDto.websiteCustom,
            appServicesData = customFeedDataDto.appServices?.let { appServicesConverter.convert(it) },
            campaignTeasers = customFeedDataDto.campaignTeasers?.let {
                campaignTeaserConverter.convert(
                    it
                )
            },
            assortmentTeasers = customFeedDataDto.assortmentTeaser?.let { assortmentTeasersConverter.convert(it) }
        )
    }
}
