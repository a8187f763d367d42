/*
 * Accepts only the widget type 'info'. Since the base canHandle returns true, the result rests on
 * the string comparison alone.
 */
package de.taltenex.model.feed.specification

import de.taltenex.model.feed.FeedWidgetType

class FeedWidgetTypeInfoSpecification : AbstractFeedSpecification() {

    override fun canHandle(widgetType: String): Boolean {
        return super.canHandle(widgetType)
                &&
                widgetType == FeedWidgetType.Info.displayName
    }
}
