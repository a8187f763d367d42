/*
 * Room row for the "search" table, keyed by the search string itself, so saving the same string
 * again targets the same row. It is Parcelable, with the read order in the Parcel constructor
 * matching writeToParcel. Being a plain class, two instances compare equal only when they are the
 * same object.
 */
package de.taltenex.model.database.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import kotlin.jvm.JvmField

@Entity(tableName = "search", indices = [Index(value = ["timestamp"], name = "search_timestamp")])
class SearchData(@PrimaryKey var searchString: String, var timestamp: Long) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readLong())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(searchString)
        parcel.writeLong(timestamp)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchData> {
            override fun createFromParcel(parcel: Parcel): SearchData {
                return SearchData(parcel)
            }

            override fun newArray(size: Int): Array<SearchData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
