/*
 * Accepts only the widget type 'game', by exact, case-sensitive match. The super call always
 * passes, because the base returns true.
 */
package de.taltenex.model.feed.specification

import de.taltenex.model.feed.FeedWidgetType

class FeedWidgetTypeGameSpecification : AbstractFeedSpecification() {

    override fun canHandle(widgetType: String): Boolean {
        return super.canHandle(widgetType)
                &&
                widgetType == FeedWidgetType.Game.displayName
    }
}
