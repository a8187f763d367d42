/*
 * Feed response holding a new section and a future section, each parsed into FeedContentData. The
 * private setters leave filling to Gson, and a missing key leaves its section null. Equality
 * compares both sections through FeedContentData.equals.
 */
package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FeedData : ResponseData() {
    @Expose
    @SerializedName("feedNew")
    var feedNew: FeedContentData? = null
        private set

    @Expose
    @SerializedName("feedFuture")
    var feedFuture: FeedContentData? = null
        private set

    /**
     * Both sections must match for two feeds to be equal, and hashCode uses the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedData) return false

        if (feedFuture != other.feedFuture) return false
        if (feedNew != other.feedNew) return false

        return true
    }

    override fun hashCode(): Int {
        var result = feedFuture?.hashCode() ?: 0
        result = 31 * result + (feedNew?.hashCode() ?: 0)
        return result
    }
}
