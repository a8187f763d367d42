/*
 * Converts campaign teaser DTOs into display data taken from each teaser's layer. One shared text
 * converter pairs each text with the layer's parsed font colour.
 */
package de.taltenex.features.storefinder.domain.data.converter

import de.taltenex.features.storefinder.data.remote.dto.CampaignTeaserDto
import de.taltenex.features.storefinder.domain.data.model.CampaignTeaserData
import de.taltenex.model.utils.Utils

class CampaignTeaserConverter {

    private val textInfoConverter = TextInfoConverter()

    /**
     * A null input gives an empty list, and teasers without a layer are skipped. A missing id
     * becomes 0, and a missing widthFull defaults to full size (true).
     */
    fun convert(teasers: List<CampaignTeaserDto>?): ArrayList<CampaignTeaserData> {
        val list = arrayListOf<CampaignTeaserData>()
        teasers?.forEach { teaser ->
            teaser.layer?.let { layer ->
                list.add(
                    CampaignTeaserData(
                        headline = textInfoConverter.convert(
                            layer.headline,
                            Utils.safeParseColor(layer.fontColor)
                        ),
                        overline = textInfoConverter.convert(
                            layer.overline,
                            Utils.safeParseColor(layer.fontColor)
                        ),
                        copyText = textInfoConverter.convert(
                            layer.copyText,
                            Utils.safeParseColor(layer.fontColor)
                        ),
                        id = layer.id ?: 0,
                        backgroundColor = Utils.safeParseColor(layer.backgroundColor),
                        fullSize = layer.widthFull ?: true,
                    )
                )
            }
        }
        return list
    }
}
