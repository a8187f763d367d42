/*
 * Describes where a feed entry points, as three nullable strings filled from JSON and carried
 * through parcels. FeedItemData nests one of these inside its own parcel through writeParcelable.
 * The write and read order is categoryType, targetId, targetType, and both sides must keep it.
 */
package de.taltenex.model.apimodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FeedItemTargetData() : Parcelable {
    @SerializedName("categoryType")
    @Expose
    var categoryType: String? = null

    @SerializedName("targetId")
    @Expose
    var targetId: String? = null

    @SerializedName("targetType")
    @Expose
    var targetType: String? = null

    constructor(parcel: Parcel) : this() {
        categoryType = parcel.readString()
        targetId = parcel.readString()
        targetType = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryType)
        parcel.writeString(targetId)
        parcel.writeString(targetType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two targets are equal only when all three strings match, with null equal only to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FeedItemTargetData) return false

        if (categoryType != other.categoryType) return false
        if (targetId != other.targetId) return false
        if (targetType != other.targetType) return false

        return true
    }

    /**
     * Example: categoryType "a" with the other two null gives 97, then 97 * 31 = 3007, then 3007 *
     * 31 = 93217.
     */
    override fun hashCode(): Int {
        var result = categoryType?.hashCode() ?: 0
        result = 31 * result + (targetId?.hashCode() ?: 0)
        result = 31 * result + (targetType?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<FeedItemTargetData> {
        override fun createFromParcel(parcel: Parcel): FeedItemTargetData {
            return FeedItemTargetData(parcel)
        }

        override fun newArray(size: Int): Array<FeedItemTargetData?> {
            return arrayOfNulls(size)
        }
    }


}
