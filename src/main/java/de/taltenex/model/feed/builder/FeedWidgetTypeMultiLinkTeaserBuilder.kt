/*
 * Wraps feed items whose widget type is 'multiLinkTeaser' in a MultiLinkTeaserVM with the fixed
 * type 168. Unlike the content builder, it never returns null once its specification accepts.
 */
package de.taltenex.model.feed.builder

import de.taltenex.model.apimodel.FeedItemData
import de.taltenex.model.feed.specification.FeedWidgetTypeMultiLinkTeaserSpecification
import de.taltenex.view.viewmodels.MultiLinkTeaserVM
import de.taltenex.view.viewmodels.ViewType

class FeedWidgetTypeMultiLinkTeaserBuilder : AbstractFeedBuilder() {

    init {
        specification = FeedWidgetTypeMultiLinkTeaserSpecification()
    }

    override fun buildViewType(itemData: FeedItemData): ViewType {
        return MultiLinkTeaserVM(
            itemData,
            168
        )
    }
}
