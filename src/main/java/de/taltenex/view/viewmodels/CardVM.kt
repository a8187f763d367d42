/*
 * Builds a feed card's display fields from an optional FeedItemData at construction, and otherwise
 * leaves them for callers to set directly. The view type defaults to 102 and falls back to 102
 * whenever viewTypeId is null. equals and hashCode cover the same set of fields, including the
 * mutable ones, so a card's equality and hash change whenever those fields are reassigned.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.apimodel.FeedItemData
import de.taltenex.model.apimodel.ProductData
import de.taltenex.model.utils.Utils
import java.util.Date

open class CardVM(var item: FeedItemData?, viewType:Int=102, ): ViewType {
    var title: String? = null
    var subtitle: String? = null
    var waveColor: String? = null
    var titleColor: String? = null
    var imagePath: String? = null
    var videoPath: String? = null
    var uniqueId: String? = null
    var categoryId: String? = null
    var viewTypeId:Int? = viewType
    var dateFrom : Date? = null
    var dateUntil : Date? = null
    var products: ArrayList<ProductData>? = null
    var targetUrl: String? = null
    var subscribed: Boolean = false
    var productSingleImageTemplate : String = "product_list_xl"
    var productListImageTemplate : String = "product_list_xl"
    var productPatternImageTemplate : String = "product_list_xl"
    var currentVisible = true
    var showTitleAndHeadlineInFeed = true

    /**
     * Example: with viewTypeId set to null, viewType is 102.
     */
    override val viewType get() = viewTypeId ?: 102
    override val groupId: Int? get() = null

    /**
     * The init block comes after the property initializers, so values taken from the item
     * overwrite those defaults rather than being reset by them.
     */
    init {
        item?.let { initByFeedItem(it) }
    }

    private fun initByFeedItem(item: FeedItemData) {
        title = item.contentTitle
        subtitle = item.contentHeadline
        // uniqueId is assigned before the dates because formatDate3 receives it.
        uniqueId = item.target?.targetId
        showTitleAndHeadlineInFeed = item.showTitleAndHeadlineInFeed
        // Each date is set only when its widget value is present; otherwise it stays null.
        item.widgetStart?.let { dateFrom = Utils.formatDate3(it, uniqueId) }
        item.widgetEnd?.let { dateUntil = Utils.formatDate3(it, uniqueId) }
        waveColor = item.waveColor
        titleColor = item.titleColor
        imagePath = item.imageURL
        videoPath = item.videoURL
        // The products are copied into a new ArrayList owned by the card, so adding to or removing
        // from the feed item's list leaves this one unchanged. The product objects themselves are
        // shared.
        item.products?.let {
            products = ArrayList<ProductData>()
            products?.addAll(it)
        }
    }

    /**
     * The is-check also accepts subclasses, which then compare equal whenever these fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardVM) return false
        if (item != other.item) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (waveColor != other.waveColor) return false
        if (titleColor != other.titleColor) return false
        if (imagePath != other.imagePath) return false
        if (videoPath != other.videoPath) return false
        if (uniqueId != other.uniqueId) return false
        if (viewTypeId != other.viewTypeId) return false
        if (dateFrom != other.dateFrom) return false
        if (dateUntil != other.dateUntil) return false
        if (products != other.products) return false
        if (targetUrl != other.targetUrl) return false
        if (categoryId != other.categoryId) return false
        if (currentVisible != other.currentVisible) return false
        if (productSingleImageTemplate != other.productSingleImageTemplate) return false
        if (productListImageTemplate != other.productListImageTemplate) return false
        if (productPatternImageTemplate != other.productPatternImageTemplate) return false
        if (subscribed != other.subscribed) return false
        if (showTitleAndHeadlineInFeed!=other.showTitleAndHeadlineInFeed) return false

        return true
    }

    /**
     * Null fields count as 0 and booleans as 1 or 0, combined with the multiplier 31. The fields
     * are the same ones equals compares, so equal cards get equal hashes.
     */
    override fun hashCode(): Int {
        var result = item?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (waveColor?.hashCode() ?: 0)
        result = 31 * result + (titleColor?.hashCode() ?: 0)
        result = 31 * result + (imagePath?.hashCode() ?: 0)
        result = 31 * result + (videoPath?.hashCode() ?: 0)
        result = 31 * result + (uniqueId?.hashCode() ?: 0)
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        result = 31 * result + (viewTypeId?.hashCode() ?: 0)
        result = 31 * result + (dateFrom?.hashCode() ?: 0)
        result = 31 * result + (dateUntil?.hashCode() ?: 0)
        result = 31 * result + (products?.hashCode() ?: 0)
        result = 31 * result + (targetUrl?.hashCode() ?: 0)
        result = 31 * result + productSingleImageTemplate.hashCode()
        result = 31 * result + productListImageTemplate.hashCode()
        result = 31 * result + productPatternImageTemplate.hashCode()
        result = 31 * result + (if (subscribed) 1 else 0)
        result = 31 * result + (if (currentVisible) 1 else 0)
        result = 31 * result + (if (showTitleAndHeadlineInFeed) 1 else 0)
        return result
    }
}
