/*
 * Models a promotion-code response that Gson fills from orderId and promotionCode, and that
 * Android can pass between components as a Parcelable. writeToParcel writes the order id and then
 * the list. The Parcel constructor that CREATOR calls must read them back in that same order.
 */
package de.taltenex.model.apimodel.promotionCodes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import de.taltenex.model.apimodel.ResponseData

class PromotionCodeResult() : ResponseData(), Parcelable {

    @SerializedName("orderId")
    @Expose
    var orderId: String? = null

    @SerializedName("promotionCode")
    @Expose
    var promotionCode: ArrayList<PromotionCode>? = null

    constructor(parcel: Parcel) : this() {
        orderId = parcel.readString()
        // readList appends into this new list and loads its elements with PromotionCode's class
        // loader, so the list is never null after unparcelling.
        promotionCode = ArrayList()
        parcel.readList(promotionCode, PromotionCode::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(orderId)
        writeList(promotionCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromotionCodeResult> {

        override fun createFromParcel(parcel: Parcel) = PromotionCodeResult(parcel)

        override fun newArray(size: Int): Array<PromotionCodeResult?> {
            return arrayOfNulls(size)
        }
    }
}
