/*
 * Holds one feed entry from the API. Gson fills the annotated fields from JSON, and the Parcelable
 * support lets the same object be passed between Android components. writeToParcel and the Parcel
 * constructor are a matched pair. They must handle the fields in the same order and with the same
 * types, because a parcel stores no names and each read just takes the next value. equals and
 * hashCode cover the same set of fields, so two entries with equal content compare and hash alike.
 */
package de.taltenex.model.apimodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only the fields declared in this class go into the parcel. writeToParcel writes nothing on
 * behalf of ResponseData.
 */
class FeedItemData() : ResponseData(), Parcelable {
    /**
     * Defaults to "info" when Gson builds the object through the no-arg constructor and the JSON
     * has no widgetType key. An explicit JSON null still sets it to null.
     */
    @SerializedName("widgetType")
    @Expose
    var widgetType: String? = "info"

    /**
     * Defaults to true. The parcel stores it as its very last byte.
     */
    @SerializedName("showTitleAndHeadlineInFeed")
    @Expose
    var showTitleAndHeadlineInFeed: Boolean = true

    @SerializedName("contentHeadline")
    @Expose
    var contentHeadline: String? = null

    @SerializedName("contentLayout")
    @Expose
    var contentLayout: String? = null

    @SerializedName("contentTitle")
    @Expose
    var contentTitle: String? = null

    @SerializedName("titleColor")
    @Expose
    var titleColor: String? = null

    @SerializedName("backgroundColor")
    @Expose
    var backgroundColor: String? = null

    @SerializedName("tileBackgroundColor")
    @Expose
    var tileBackgroundColor: String? = null

    @SerializedName("contentSubline")
    @Expose
    var contentSubline: String? = null

    @SerializedName("tileModels")
    @Expose
    var tileModels: List<TileModel>? = null

    /**
     * Stays 0 when the JSON has no id key.
     */
    @SerializedName("id")
    @Expose
    var id = 0

    @SerializedName("imageURL")
    @Expose
    var imageURL: String? = null

    @SerializedName("products")
    @Expose
    var products: List<ProductData>? = null

    @SerializedName("target")
    @Expose
    var target: FeedItemTargetData? = null

    @SerializedName("teaserSticky")
    @Expose
    var teaserSticky: Boolean = false

    @SerializedName("videoURL")
    @Expose
    var videoURL: String? = null

    @SerializedName("waveColor")
    @Expose
    var waveColor: String? = null

    @SerializedName("widgetEnd")
    @Expose
    var widgetEnd: String? = null

    @SerializedName("widgetStart")
    @Expose
    var widgetStart: String? = null

    @SerializedName("infoHeadline")
    @Expose
    var infoHeadline: String? = null

    @SerializedName("infoCopytext")
    @Expose
    var infoCopyText: String? = null

    @SerializedName("infoLayout")
    @Expose
    var infoLayout: String? = null

    /**
     * The JSON key is spelled "closable" while the property is closeable, and SerializedName maps
     * one to the other.
     */
    @SerializedName("closable")
    @Expose
    var closeable: Boolean = false

    @SerializedName("teaserTarget")
    @Expose
    var teaserTarget: String? = null

    @SerializedName("targetTab")
    @Expose
    var targetTab: String? = null

    @SerializedName("buttonText")
    @Expose
    var buttonText: String? = null

    @SerializedName("uniqueId")
    @Expose
    var uniqueId: String? = null

    /**
     * Reads values back in exactly the order writeToParcel wrote them. Adding, removing or
     * reordering a line here without the same change in writeToParcel shifts every later value
     * onto the wrong field. Each Boolean is rebuilt from a byte, where any nonzero value means
     * true.
     */
    constructor(parcel: Parcel) : this() {
        // Overwrites the "info" default with whatever was written, so a null widgetType stays null
        // after the round trip.
        widgetType = parcel.readString()
        contentHeadline = parcel.readString()
        contentLayout = parcel.readString()
        contentTitle = parcel.readString()
        titleColor = parcel.readString()
        backgroundColor = parcel.readString()
        tileBackgroundColor = parcel.readString()
        contentSubline = parcel.readString()
        // createTypedArrayList returns null when the writer passed a null list, so absent and
        // empty lists stay distinct.
        tileModels = parcel.createTypedArrayList(TileModel.CREATOR)
        id = parcel.readInt()
        imageURL = parcel.readString()
        products = parcel.createTypedArrayList(ProductData.CREATOR)
        // The class loader of FeedItemTargetData lets the framework resolve the class name that
        // writeParcelable recorded. A null target comes back as null.
        target = parcel.readParcelable(FeedItemTargetData::class.java.classLoader)
        teaserSticky = parcel.readByte() != 0.toByte()
        videoURL = parcel.readString()
        waveColor = parcel.readString()
        widgetEnd = parcel.readString()
        widgetStart = parcel.readString()
        infoHeadline = parcel.readString()
        infoCopyText = parcel.readString()
        infoLayout = parcel.readString()
        closeable = parcel.readByte() != 0.toByte()
        teaserTarget = parcel.readString()
        targetTab = parcel.readString()
        buttonText = parcel.readString()
        uniqueId = parcel.readString()
        showTitleAndHeadlineInFeed = parcel.readByte() != 0.toByte()
    }

    /**
     * flags is only passed on to the nested target. Every other field is written directly in the
     * fixed order the constructor expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(widgetType)
        parcel.writeString(contentHeadline)
        parcel.writeString(contentLayout)
        parcel.writeString(contentTitle)
        parcel.writeString(titleColor)
        parcel.writeString(backgroundColor)
        parcel.writeString(tileBackgroundColor)
        parcel.writeString(contentSubline)
        parcel.writeTypedList(tileModels)
        parcel.writeInt(id)
        parcel.writeString(imageURL)
        parcel.writeTypedList(products)
        parcel.writeParcelable(target, flags)
        // Booleans are written as a byte of 1 or 0.
        parcel.writeByte(if (teaserSticky) 1 else 0)
        parcel.writeString(videoURL)
        parcel.writeString(waveColor)
        parcel.writeString(widgetEnd)
        parcel.writeString(widgetStart)
        parcel.writeString(infoHeadline)
        parcel.writeString(infoCopyText)
        parcel.writeString(infoLayout)
        parcel.writeByte(if (closeable) 1 else 0)
        parcel.writeString(teaserTarget)
        parcel.writeString(targetTab)
        parcel.writeString(buttonText)
        parcel.writeString(uniqueId)
        parcel.writeByte(if (showTitleAndHeadlineInFeed) 1 else 0)
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every field in turn and returns false at the first mismatch. tileModels and
     * products use List equality, so their elements must match one by one in the same order, and
     * null equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FeedItemData) return false

        if (widgetType != other.widgetType) return false
        if (contentHeadline != other.contentHeadline) return false
        if (contentLayout != other.contentLayout) return false
        if (contentTitle != other.contentTitle) return false
        if (titleColor != other.titleColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (tileBackgroundColor != other.tileBackgroundColor) return false
        if (contentSubline != other.contentSubline) return false
        if (tileModels != other.tileModels) return false
        if (id != other.id) return false
        if (imageURL != other.imageURL) return false
        if (products != other.products) return false
        if (target != other.target) return false
        if (teaserSticky != other.teaserSticky) return false
        if (videoURL != other.videoURL) return false
        if (waveColor != other.waveColor) return false
        if (widgetEnd != other.widgetEnd) return false
        if (widgetStart != other.widgetStart) return false
        if (infoHeadline != other.infoHeadline) return false
        if (infoCopyText != other.infoCopyText) return false
        if (infoLayout != other.infoLayout) return false
        if (closeable != other.closeable) return false
        if (teaserTarget != other.teaserTarget) return false
        if (targetTab != other.targetTab) return false
        if (buttonText != other.buttonText) return false
        if (uniqueId != other.uniqueId) return false
        if (showTitleAndHeadlineInFeed != other.showTitleAndHeadlineInFeed) return false

        return true
    }

    /**
     * Folds each field into a running value with multiplier 31, using 0 for a null field. Booleans
     * add Boolean.hashCode, and id is added as it is. Because the same fields as equals are used,
     * objects that are equal always get the same hash. Int overflow simply wraps around, which is
     * harmless for a hash.
     */
    override fun hashCode(): Int {
        var result = contentHeadline?.hashCode() ?: 0
        result = 31 * result + (widgetType?.hashCode() ?: 0)
        result = 31 * result + (contentLayout?.hashCode() ?: 0)
        result = 31 * result + (contentTitle?.hashCode() ?: 0)
        result = 31 * result + (titleColor?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (tileBackgroundColor?.hashCode() ?: 0)
        result = 31 * result + (contentSubline?.hashCode() ?: 0)
        result = 31 * result + (tileModels?.hashCode() ?: 0)
        result = 31 * result + id
        result = 31 * result + (imageURL?.hashCode() ?: 0)
        result = 31 * result + (products?.hashCode() ?: 0)
        result = 31 * result + (target?.hashCode() ?: 0)
        result = 31 * result + teaserSticky.hashCode()
        result = 31 * result + (videoURL?.hashCode() ?: 0)
        result = 31 * result + (waveColor?.hashCode() ?: 0)
        result = 31 * result + (widgetEnd?.hashCode() ?: 0)
        result = 31 * result + (widgetStart?.hashCode() ?: 0)
        result = 31 * result + (infoHeadline?.hashCode() ?: 0)
        result = 31 * result + (infoCopyText?.hashCode() ?: 0)
        result = 31 * result + (infoLayout?.hashCode() ?: 0)
        result = 31 * result + closeable.hashCode()
        result = 31 * result + (teaserTarget?.hashCode() ?: 0)
        result = 31 * result + (targetTab?.hashCode() ?: 0)
        result = 31 * result + (buttonText?.hashCode() ?: 0)
        result = 31 * result + (uniqueId?.hashCode() ?: 0)
        result = 31 * result + showTitleAndHeadlineInFeed.hashCode()
        return result
    }

    /**
     * The framework calls createFromParcel to rebuild an instance and newArray to allocate arrays
     * of this type. newArray returns only null slots, which the caller fills.
     */
    companion object CREATOR : Parcelable.Creator<FeedItemData> {
        override fun createFromParcel(parcel: Parcel): FeedItemData {
            return FeedItemData(parcel)
        }

        override fun newArray(size: Int): Array<FeedItemData?> {
            return arrayOfNulls(size)
        }
    }
}
