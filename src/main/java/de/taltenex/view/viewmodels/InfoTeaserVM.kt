/*
 * Holds the data for an info teaser row: headline, subline, button text, layout, closing and
 * sticky flags, and the target it points to. Equality and hashing are written by hand over every
 * property except targetObject, so two teasers that differ only in their target object compare
 * equal.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.apimodel.FeedItemTargetData

class InfoTeaserVM(var headline: String?,
                   var closeable: Boolean?,
                   var infoLayout: String?,
                   var buttonText: String?,
                   var teaserSticky: Boolean?,
                   var teaserTarget: String?,
                   var targetTab: String?,
                   var targetObject: FeedItemTargetData?,
                   var uniqueId: String?,
                   var subline: String?) : ViewType {
    override val viewType: Int get() = 217
    override val groupId: Int? get() = null

    /**
     * targetObject is left out here and in hashCode alike, which keeps the two consistent: equal
     * teasers always produce the same hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoTeaserVM) return false

        if (headline != other.headline) return false
        if (closeable != other.closeable) return false
        if (infoLayout != other.infoLayout) return false
        if (buttonText != other.buttonText) return false
        if (teaserSticky != other.teaserSticky) return false
        if (teaserTarget != other.teaserTarget) return false
        if (targetTab != other.targetTab) return false
        if (uniqueId != other.uniqueId) return false
        if (subline != other.subline) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 and adds the next field's hash, with a
        // null field adding 0.
        var result = headline?.hashCode() ?: 0
        result = 31 * result + (closeable?.hashCode() ?: 0)
        result = 31 * result + (infoLayout?.hashCode() ?: 0)
        result = 31 * result + (buttonText?.hashCode() ?: 0)
        result = 31 * result + (teaserSticky?.hashCode() ?: 0)
        result = 31 * result + (teaserTarget?.hashCode() ?: 0)
        result = 31 * result + (targetTab?.hashCode() ?: 0)
        result = 31 * result + (uniqueId?.hashCode() ?: 0)
        result = 31 * result + (subline?.hashCode() ?: 0)
        return result
    }
}
