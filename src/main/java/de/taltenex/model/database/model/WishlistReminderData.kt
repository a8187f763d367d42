/*
 * Room row for "wishlist_reminder" holding a timestamp, title and text, with an index on
 * timestamp, and Parcelable for passing between components. Because uniqueId is declared in the
 * class body rather than the primary constructor, the generated equals, hashCode, toString and
 * copy ignore it. A copy or an unparcelled instance therefore has its uniqueId reset to the
 * default and must have it set before it can match a stored row.
 */
package de.taltenex.model.database.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import kotlin.jvm.JvmField

@Entity(tableName = "wishlist_reminder", indices = [Index(value = ["timestamp"], name = "wishlist_reminder_timestamps")])
data class WishlistReminderData(
    var timestamp: Long,
    var title: String,
    var text: String
) : Parcelable {
    /**
     * The row key that WishlistReminderDao matches on; neither the Parcel nor the constructor
     * carry it.
     */
    @PrimaryKey
    var uniqueId: String = ""

    /**
     * Reads a long then two strings, the same order writeToParcel uses; a null string there makes
     * the !! throw.
     */
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(timestamp)
        parcel.writeString(title)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WishlistReminderData> = object : Parcelable.Creator<WishlistReminderData> {
            override fun createFromParcel(parcel: Parcel): WishlistReminderData {
                return WishlistReminderData(parcel)
            }

            override fun newArray(size: Int): Array<WishlistReminderData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
