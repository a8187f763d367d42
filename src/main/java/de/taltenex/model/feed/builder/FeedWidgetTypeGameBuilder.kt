/*
 * Wraps feed items whose widget type is 'game' in a GameCardVM with the fixed type 164, the same
 * number the content builder gives FullImage layouts.
 */
package de.taltenex.model.feed.builder

import de.taltenex.model.apimodel.FeedItemData
import de.taltenex.model.feed.specification.FeedWidgetTypeGameSpecification
import de.taltenex.view.viewmodels.GameCardVM
import de.taltenex.view.viewmodels.ViewType

class FeedWidgetTypeGameBuilder(
) : AbstractFeedBuilder() {

    init {
        specification = FeedWidgetTypeGameSpecification()
    }

    override fun buildViewType(itemData: FeedItemData): ViewType {

        return GameCardVM(
            itemData,
            164
        )
    }
}
