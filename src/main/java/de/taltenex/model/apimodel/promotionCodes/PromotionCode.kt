/*
 * Pairs a promotion code with its AssociatedPromotion list, mapped by Gson and passed through
 * Parcels via CREATOR.
 */
package de.taltenex.model.apimodel.promotionCodes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PromotionCode() : Parcelable {
	@SerializedName("code")
	@Expose
	var code: String? = null

	@SerializedName("associatedPromotion")
	@Expose
	var associatedPromotion: ArrayList<AssociatedPromotion>? = null

	constructor(parcel: Parcel) : this() {
		code = parcel.readString()
		// A new list is always assigned here, so associatedPromotion is non-null after
		// unparceling.
		associatedPromotion = ArrayList()
		// The class loader is needed so readList can rebuild each element as an
		// AssociatedPromotion.
		parcel.readList(associatedPromotion!!, AssociatedPromotion::class.java.classLoader)
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(code)
		parcel.writeList(associatedPromotion)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PromotionCode> {
		override fun createFromParcel(parcel: Parcel): PromotionCode {
			return PromotionCode(parcel)
		}

		override fun newArray(size: Int): Array<PromotionCode?> {
			return arrayOfNulls(size)
		}
	}
}
