/*
 * Room row for the feature_communication table, keyed by item, that can also travel through a
 * Parcel; writeToParcel and the Parcel constructor must handle the three fields in the same order.
 */
package de.taltenex.model.database.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "feature_communication")
data class FeatureCommunicationData(@PrimaryKey val item: String, var counter: Long, var seen: Boolean) :
    Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(item)
        dest.writeLong(counter)
        // seen is written as 1 or 0, and the Parcel constructor treats only 1 as true.
        dest.writeInt(if (seen) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureCommunicationData> =
            object : Parcelable.Creator<FeatureCommunicationData> {
                override fun createFromParcel(source: Parcel): FeatureCommunicationData {
                    return FeatureCommunicationData(source)
                }

                override fun newArray(size: Int): Array<FeatureCommunicationData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Reads the fields in write order; a null item string throws at !!.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readLong(),
        source.readInt() == 1
    )
}
