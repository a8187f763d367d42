/*
 * Room row for the reminder table, keyed by uniqueId, holding a window between two timestamps, an
 * optional title, text, image and link, and a shown flag; it can also travel through a Parcel.
 * writeToParcel and the Parcel constructor must keep the same nine-field order, because Parcel
 * reads are positional.
 */
package de.taltenex.model.database.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "reminder")
data class ReminderData(
    @PrimaryKey
    @NonNull
    var uniqueId: String,
    @ColumnInfo(name = "timestamp_from") var timestampFrom: Long,
    @ColumnInfo(name = "timestamp_until") var timestampUntil: Long,
    var title: String?,
    var text: String?,
    @ColumnInfo(name = "image") var imageUri: String?,
    var shown: Boolean = false,
    @ColumnInfo(name = "link_type") var linkType: Int? = null,
    @ColumnInfo(name = "link_payload") var linkPayload: String? = null): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uniqueId)
        dest.writeLong(timestampFrom)
        dest.writeLong(timestampUntil)
        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(imageUri)
        // Written as 1 or 0, and read back as true only for 1.
        dest.writeInt(if (shown) 1 else 0)
        // writeValue records the value's type, so a null linkType survives the round trip, which
        // writeInt could not do.
        dest.writeValue(linkType)
        dest.writeString(linkPayload)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReminderData> =
            object : Parcelable.Creator<ReminderData> {
                override fun createFromParcel(source: Parcel): ReminderData {
                    return ReminderData(source)
                }

                override fun newArray(size: Int): Array<ReminderData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    constructor(source: Parcel): this(source.readString()!!,
        source.readLong(),
        source.readLong(),
        source.readString(),
        source.readString(),
        source.readString(),
        1 == source.readInt(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString()
    )
}
