/*
 * Converts assortment teaser DTOs into display data. Each present text becomes a TextInfo coloured
 * with the teaser's font colour, and the background colour is parsed separately. Teasers lacking a
 * font colour are dropped entirely.
 */
package de.taltenex.features.storefinder.domain.data.converter

import androidx.compose.ui.graphics.Color
import de.taltenex.features.storefinder.data.remote.dto.AssortmentTeaserDto
import de.taltenex.features.storefinder.domain.data.model.AssortmentTeaserData
import de.taltenex.features.storefinder.domain.data.model.TextInfo
import de.taltenex.model.utils.Utils

class AssortmentTeasersConverter {
    private val textInfoConverter = TextInfoConverter()
    /**
     * A null input gives an empty list, not null. Output order follows the input, minus any
     * skipped teasers.
     */
    fun convert(teasers: List<AssortmentTeaserDto>?): ArrayList<AssortmentTeaserData> {
        val list = arrayListOf<AssortmentTeaserData>()
        teasers?.forEach { teaser ->
            teaser.fontColor?.let { fontColor ->
                val headline = teaser.headline?.let { head ->
                    TextInfo(
                        content = head,
                        color = Color(Utils.safeParseColor(fontColor))
                    )
                }
                // Each text part is optional on its own, so a missing overline yields null while
                // the headline and copy text still appear.
                val overline = teaser.overline?.let { over ->
                    TextInfo(
                        content = over,
                        color = Color(Utils.safeParseColor(fontColor))
                    )
                }
                val copyText = teaser.copyText?.let { copy ->
                    TextInfo(
                        content = copy,
                        color = Color(Utils.safeParseColor(fontColor))
                    )
                }
                // The background stays a raw parsed colour value, unlike the texts, whose colours
                // are wrapped in a Compose Color.
                list.add(
                    AssortmentTeaserData(
                        headline = headline,
                        overline = overline,
                        copyText = copyText,
                        backgroundColor = Utils.safeParseColor(teaser.backgroundColor),
                        imageUrl = teaser.imageUrl,
                    )
                )
            }
        }
        return list
    }
}
