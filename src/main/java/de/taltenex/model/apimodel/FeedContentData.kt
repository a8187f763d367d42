/*
 * One feed section: its items, footnotes and total record count. The private setters mean only
 * Gson fills footnotes and recordSetTotal. feedContent starts empty, and equality compares all
 * three fields.
 */
package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FeedContentData {
    @Expose
    @SerializedName("footnotes")
    var footnotes: List<FeedItemFootnotes>? = null
        private set

    @Expose
    @SerializedName("recordSetTotal")
    var recordSetTotal: Int = 0
        private set

    @Expose
    @SerializedName("feedContent")
    val feedContent = ArrayList<FeedItemData>()

    /**
     * Two sections are equal only when items, footnotes and total all match. hashCode combines the
     * same three fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedContentData) return false

        if (feedContent != other.feedContent) return false
        if (footnotes != other.footnotes) return false
        if (recordSetTotal != other.recordSetTotal) return false

        return true
    }

    override fun hashCode(): Int {
        var result = feedContent.hashCode()
        result = 31 * result + (footnotes?.hashCode() ?: 0)
        result = 31 * result + recordSetTotal
        return result
    }
}
