/*
 * Accepts only the exact widget type 'multiLinkTeaser'. A different casing, such as
 * 'multilinkteaser', fails, because the comparison uses plain string equality.
 */
package de.taltenex.model.feed.specification

import de.taltenex.model.feed.FeedWidgetType

class FeedWidgetTypeMultiLinkTeaserSpecification : AbstractFeedSpecification() {

    override fun canHandle(widgetType: String): Boolean {
        return super.canHandle(widgetType)
                &&
                widgetType == FeedWidgetType.MultiLinkTeaser.displayName
    }
}
