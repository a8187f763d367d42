/*
 * Turns a tapped link into an Event.OpenTarget sent through onEvent. The URL, family-card flag
 * (null counts as false) and anchor go to InternalLinkParser, along with tracking data looked up
 * in the item's copy tracking list by the action's trackingInfo.
 */
package de.taltenex.features.themeworld.listener

import de.taltenex.features.core.data.local.converter.LinkTypeConverter
import de.taltenex.features.core.domain.converter.InternalLinkParser
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.themeworld.data.remote.dto.CopyTrackingDto
import de.taltenex.features.themeworld.domain.model.CopyTrackingTeaser
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem

/**
 * Handles internal links, including pseudo links, don't use for external links!
 */
class PseudoLinkTouchListener(
    val onEvent: (event: Event) -> Unit,
    val themeWorldItem: ThemeWorldItem,
) : ActionTouchListener {
    /**
     * Null unless the item is a CopyTrackingTeaser, in which case every lookup below yields null
     * tracking data.
     */
    val copyTrackingData: List<CopyTrackingDto>? = (themeWorldItem as? CopyTrackingTeaser)?.copyTracking

    override fun onActionHandle(action: EfLinkAction) {
        val linkTarget = InternalLinkParser.extractInformation(
            link = action.url,
            familyCardReq = action.familyCardReq ?: false,
            trackingInfo = copyTrackingData?.firstOrNull {
                // The first entry whose information equals trackingInfo wins. A null trackingInfo
                // matches only entries whose information is also null.
                it.information == action.trackingInfo
            }?.trackingData,
            converter = LinkTypeConverter,
            anchor = action.anchor,
        )
        onEvent(Event.OpenTarget(linkTarget))
    }
}
