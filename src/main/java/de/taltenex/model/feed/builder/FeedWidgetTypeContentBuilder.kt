/*
 * Turns feed items whose widget type is 'content' into a CardVM, choosing a numeric content type
 * from the item's content layout string.
 */
package de.taltenex.model.feed.builder

import de.taltenex.model.apimodel.FeedItemData
import de.taltenex.model.feed.specification.FeedWidgetTypeContentSpecification
import de.taltenex.view.viewmodels.CardVM
import de.taltenex.view.viewmodels.TeaserType
import de.taltenex.view.viewmodels.ViewType

class FeedWidgetTypeContentBuilder : AbstractFeedBuilder() {

    init {
        specification = FeedWidgetTypeContentSpecification()
    }

    override fun buildViewType(itemData: FeedItemData): ViewType? {
        // Compares contentLayout with each TeaserType's toString(), so a layout equal to
        // TeaserType.FullImage.toString() gives 164. A null or unknown layout falls to 0.
        val contentType: Int = when {
            itemData.contentLayout == TeaserType.SingleProduct.toString()   -> 162
            itemData.contentLayout == TeaserType.ImageWave.toString()       -> 163
            itemData.contentLayout == TeaserType.FullImage.toString()       -> 164
            itemData.contentLayout == TeaserType.ProductList.toString()     -> 166
            itemData.contentLayout == TeaserType.ProductPattern.toString()  -> 167
            else -> 0
        }

        // Zero means no known layout. Returning null makes FeedViewBuilder try Game and
        // MultiLinkTeaser next, and both reject 'content', so the item gets no view type.
        return if (contentType != 0) CardVM(itemData, contentType) else null
    }
}
