/*
 * Room row for the "order_seen" table, keyed by order id with one timestamp, and Parcelable so it
 * can travel in bundles. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them, a string then a long.
 */
package de.taltenex.model.database.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import kotlin.jvm.JvmField

@Entity(tableName = "order_seen")
data class OrderSeenData(@PrimaryKey var orderId: String, @ColumnInfo(name = "timestamp_from") var timestampFrom: Long) : Parcelable {
    /**
     * The !! makes unparcelling throw if the parcel holds a null string at that position.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readLong())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeLong(timestampFrom)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderSeenData> {
            override fun createFromParcel(parcel: Parcel): OrderSeenData {
                return OrderSeenData(parcel)
            }

            override fun newArray(size: Int): Array<OrderSeenData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
