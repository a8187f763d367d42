/*
 * Catalog category that Gson fills from JSON and that Parcelable passes between Android
 * components. Subcategories nest recursively in groupData. The parcel carries name, identifier,
 * uniqueID, groupData and path, but not keyword. The parcel constructor must read these fields in
 * the same order that writeToParcel writes them.
 */
package de.taltenex.model.apimodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CatalogGroupData() : ResponseData(), Parcelable {

    @Expose
    @SerializedName("keyword")
    var keyword: String? = null

    /**
     * Nicht per Gson serialisiert; wird nur über das Parcel weitergegeben.
     */
    var path: ArrayList<String> = ArrayList()

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("identifier")
    var identifier: String? = null

    @Expose
    @SerializedName("uniqueID")
    var uniqueID: String? = null

    @Expose
    @SerializedName(value = "CatalogGroupView", alternate = ["catalogGroupView"])
    var groupData: ArrayList<CatalogGroupData>? = null

    /**
     * Reads name, identifier, uniqueID, groupData, then path, matching writeToParcel. keyword is
     * not restored and stays null.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        identifier = parcel.readString()
        uniqueID = parcel.readString()
        // readList fills a fresh list, so groupData is a list after unparceling even if it was
        // null when written.
        groupData = ArrayList<CatalogGroupData>().also { parcel.readList(it as MutableList<*>, CatalogGroupData::class.java.classLoader) }
        path = ArrayList<String>().also { parcel.readList(it as MutableList<*>, String::class.java.classLoader) }
    }

    /**
     * Builds a category in code without JSON. subCategories defaults to null, keyword stays null
     * and path stays empty.
     */
    constructor(
        categoryName: String,
        categoryIdentifier: String,
        categoryIniqueID: String,
        subCategories: ArrayList<CatalogGroupData>? = null
    ) : this() {
        name = categoryName
        identifier = categoryIdentifier
        uniqueID = categoryIniqueID
        groupData = subCategories
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(identifier)
        parcel.writeString(uniqueID)
        parcel.writeList(groupData)
        parcel.writeList(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild parcelled instances.
     */
    companion object CREATOR : Parcelable.Creator<CatalogGroupData> {
        override fun createFromParcel(parcel: Parcel): CatalogGroupData {
            return CatalogGroupData(parcel)
        }

        override fun newArray(size: Int): Array<CatalogGroupData?> {
            return arrayOfNulls(size)
        }
    }

}
