/*
 * Holds one teaser reminder (an id, a from/until time window, optional title, text, image URI, a
 * shown flag and an optional link type and payload) and lets Android pass it inside a Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order, so the two must always be changed together.
 */
package de.taltenex.model.database.model

import android.os.Parcel
import android.os.Parcelable

data class TeaserReminderData(
    var uniqueId: String,
    var timestampFrom: Long,
    var timestampUntil: Long,
    var title: String?,
    var text: String?,
    var imageUri: String?,
    var shown: Boolean = false,
    var linkType: Int? = null,
    var linkPayload: String? = null,
) : Parcelable {

    /**
     * Reads the fields in exactly the writeToParcel order, and the !! throws if uniqueId comes
     * back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        1 == parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString()

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uniqueId)
        parcel.writeLong(timestampFrom)
        parcel.writeLong(timestampUntil)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(imageUri)
        // The Boolean is stored as an int, 1 or 0, and the constructor turns it back into true
        // only when it reads 1.
        parcel.writeInt((if (shown) 1 else 0))
        // writeValue keeps a null linkType distinct from any number, and readValue restores it as
        // Int?.
        parcel.writeValue(linkType)
        parcel.writeString(linkPayload)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * The Android framework looks up CREATOR to rebuild instances, and it hands each Parcel to
         * the Parcel constructor.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<TeaserReminderData> {
            override fun createFromParcel(parcel: Parcel): TeaserReminderData {
                return TeaserReminderData(parcel)
            }

            override fun newArray(size: Int): Array<TeaserReminderData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
