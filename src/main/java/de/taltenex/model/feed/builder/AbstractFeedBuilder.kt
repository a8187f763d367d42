package de.taltenex.model.feed.builder

import de.taltenex.model.apimodel.FeedItemData
import de.taltenex.model.feed.specification.AbstractFeedSpecification
import de.taltenex.view.viewmodels.ViewType

// Builder Specification pattern
abstract class AbstractFeedBuilder {

    /**
     * Returns null when the specification rejects the widget type, so callers can try the next
     * builder.
     */
    open fun build(itemData: FeedItemData): ViewType? {
        // Builder iba posiada Specification, moze np nie obslugiwac contentLayoutu
        if (!canHandle(itemData.widgetType.toString())) {
            return null
        }

        return buildViewType(itemData)
    }

    private fun canHandle(widgetType: String): Boolean {
        return specification.canHandle(widgetType)
    }

    // metoda do przetworzenia ViewType
    protected open fun buildViewType(itemData: FeedItemData): ViewType? {
        return null
    }

    /**
     * Every subclass must assign this in init. Calling the base build() before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var specification: AbstractFeedSpecification
}
