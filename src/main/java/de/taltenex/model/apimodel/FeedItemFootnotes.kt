/*
 * Holds a numbered list of footnote strings from the API, mapped by Gson and passable as a
 * Parcelable. The id is written first and the string list second, and the Parcel constructor reads
 * them back in that order.
 */
package de.taltenex.model.apimodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FeedItemFootnotes() : Parcelable {
    @SerializedName("id")
    @Expose
    var id: Int = 0

    /**
     * The JSON key is the singular "footnote", but its value is a list of strings.
     */
    @SerializedName("footnote")
    @Expose
    var footnotes: List<String>? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        footnotes = parcel.createStringArrayList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeStringList(footnotes)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FeedItemFootnotes) return false

        if (id != other.id) return false
        if (footnotes != other.footnotes) return false

        return true
    }

    /**
     * Example: id 2 with null footnotes hashes to 31 * 2 + 0 = 62.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (footnotes?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<FeedItemFootnotes> {
        override fun createFromParcel(parcel: Parcel): FeedItemFootnotes {
            return FeedItemFootnotes(parcel)
        }

        override fun newArray(size: Int): Array<FeedItemFootnotes?> {
            return arrayOfNulls(size)
        }
    }
}
