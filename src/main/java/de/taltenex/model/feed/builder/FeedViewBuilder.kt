/*
 * Hands one feed item to the child builders in list order and returns the first non-null view
 * type, or null when none produces one.
 */
package de.taltenex.model.feed.builder

import de.taltenex.model.apimodel.FeedItemData
import de.taltenex.view.viewmodels.ViewType

class FeedViewBuilder : AbstractFeedBuilder() {

    private val builders = arrayListOf(
        FeedWidgetTypeInfoBuilder(),
        FeedWidgetTypeContentBuilder(),
        FeedWidgetTypeGameBuilder(),
        FeedWidgetTypeMultiLinkTeaserBuilder(),
    )

    /**
     * Overrides build entirely, so this builder's own specification is never set or read.
     */
    override fun build(itemData: FeedItemData): ViewType? {
        for (builder in builders) {
            val viewType = builder.build(itemData)

            if (viewType != null) {
                return viewType
            }
        }

        return null
    }

}
