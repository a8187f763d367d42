/*
 * Holds a promotion's id and description, filled by Gson or rebuilt from a Parcel through CREATOR
 * so it can pass between Android components.
 */
package de.taltenex.model.apimodel.promotionCodes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AssociatedPromotion() : Parcelable {
	@SerializedName("promotionId")
	@Expose
	var promotionId: String? = null

	@SerializedName("description")
	@Expose
	var description: String? = null

	constructor(parcel: Parcel) : this() {
		description = parcel.readString()
		promotionId = parcel.readString()
	}

	/**
	 * Writes description before promotionId; the Parcel constructor must read the fields in this
	 * same order, or the two values end up swapped.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(description)
		parcel.writeString(promotionId)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<AssociatedPromotion> {
		override fun createFromParcel(parcel: Parcel): AssociatedPromotion {
			return AssociatedPromotion(parcel)
		}

		override fun newArray(size: Int): Array<AssociatedPromotion?> {
			return arrayOfNulls(size)
		}
	}
}
