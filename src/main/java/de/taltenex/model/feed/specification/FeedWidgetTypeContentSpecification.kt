/*
 * Accepts only the widget type 'content'. The base canHandle always returns true, so the super
 * call never rejects anything.
 */
package de.taltenex.model.feed.specification

import de.taltenex.model.feed.FeedWidgetType

class FeedWidgetTypeContentSpecification : AbstractFeedSpecification() {

    override fun canHandle(widgetType: String): Boolean {
        return super.canHandle(widgetType)
                &&
                widgetType == FeedWidgetType.Content.displayName
    }

}
