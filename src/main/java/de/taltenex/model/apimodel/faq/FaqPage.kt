/*
 * Models an FAQ page that Gson fills from the JSON keys name, pageId and faqs, and that Android
 * can pass between components as a Parcelable. CREATOR rebuilds a page through the Parcel
 * constructor, which must read the fields in the order writeToParcel wrote them.
 */
package de.taltenex.model.apimodel.faq

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import de.taltenex.model.apimodel.ResponseData

class FaqPage() : ResponseData(), Parcelable {

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("pageId")
    @Expose
    var pageId: Int = 0

    @SerializedName("faqs")
    @Expose
    var faqEntries: ArrayList<FaqEntry>? = null

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        pageId = parcel.readInt()
        // A fresh list is filled by readList, so faqEntries is non-null after unparcelling even if
        // it was null when written.
        faqEntries = ArrayList()
        parcel.readList(faqEntries, FaqPage::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(name)
        writeInt(pageId)
        writeList(faqEntries)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FaqPage> {

        override fun createFromParcel(parcel: Parcel) = FaqPage(parcel)

        override fun newArray(size: Int): Array<FaqPage?> {
            return arrayOfNulls(size)
        }
    }
}
