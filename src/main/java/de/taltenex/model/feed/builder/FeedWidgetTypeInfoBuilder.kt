/*
 * Maps feed items whose widget type is 'info' to an InfoTeaserVM by copying single fields from the
 * item instead of passing the whole item.
 */
package de.taltenex.model.feed.builder

import de.taltenex.model.apimodel.FeedItemData
import de.taltenex.model.feed.specification.FeedWidgetTypeInfoSpecification
import de.taltenex.view.viewmodels.InfoTeaserVM
import de.taltenex.view.viewmodels.ViewType

class FeedWidgetTypeInfoBuilder : AbstractFeedBuilder() {

    init {
        specification = FeedWidgetTypeInfoSpecification()
    }

    override fun buildViewType(itemData: FeedItemData): ViewType {
        // The arguments are positional, so their order must match InfoTeaserVM's constructor
        // parameters. Swapping two values of the same type would still compile.
        return InfoTeaserVM(
            itemData.infoHeadline,
            itemData.closeable,
            itemData.infoLayout,
            itemData.buttonText,
            itemData.teaserSticky,
            itemData.teaserTarget,
            itemData.targetTab,
            itemData.target,
            itemData.uniqueId,
            itemData.infoCopyText
        )
    }
}
