/*
 * Holds one product as read from JSON by Gson, with prices, flags, dates, SKUs, related products,
 * attachments and attributes. The same object can travel between Android components as a
 * Parcelable, but only fourteen string fields and the buyable flag are written. The parcel
 * constructor must read them back in the exact order writeToParcel wrote them. equals and hashCode
 * cover every field, including the lists and nested objects that the parcel leaves out. So a copy
 * rebuilt from a parcel is usually not equal to its source.
 */
package de.taltenex.model.apimodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class ProductData : Parcelable {

    /**
     * productOfferPrice and productPrice take part in equals and hashCode but are never parcelled,
     * so they come back null after a parcel round trip.
     */
    @SerializedName("productOfferPrice")
    @Expose
    var productOfferPrice: String? = null
    @SerializedName("productPrice")
    @Expose
    var productPrice: String? = null
    @SerializedName("issale")
    @Expose
    var isSale: String? = null
    @SerializedName("isnew")
    @Expose
    var isNew: String? = null
    @SerializedName("x_available_at")
    @Expose
    var isAvailableAt: String? = null
    @SerializedName("x_status")
    @Expose
    var isAvailableStatus: String? = null
    /**
     * Gson fills this field from whichever of the four listed keys appears in the JSON; the
     * separate startDate key goes to availableAsStartDateNew instead.
     */
    @SerializedName("xcatentry_startdate", alternate = ["startdate", "active_available_from"])
    @Expose
    var availableAsStartDate: String? = null
    @SerializedName("startDate")
    @Expose
    var availableAsStartDateNew: String? = null
    @SerializedName("xcatentry_categoryname")
    @Expose
    var categoryName: String? = null
    @SerializedName("sKUs")
    @Expose
    var skus: ArrayList<SKUData>? = null
    @SerializedName("parentCatalogEntryID")
    @Expose
    var parentProductID: String? = null
    @SerializedName("xf_listprice_EUR")
    @Expose
    var listPrice: String? = null
    @SerializedName("price_EUR")
    @Expose
    var price: String? = null
    /**
     * Starts as true, so an object built through the no-argument constructor stays buyable when
     * the JSON has no buyable key.
     */
    @SerializedName("buyable")
    @Expose
    var activeForSale = true
    @SerializedName("partNumber")
    @Expose
    var partNumber: String? = null
    @SerializedName("storeID")
    @Expose
    var storeId: String? = null
    /**
     * Holds nested ProductData items; because list equality and hashing go element by element,
     * equals and hashCode recurse into these products.
     */
    @SerializedName("merchandisingAssociations")
    @Expose
    var merchandisingAssociations: ArrayList<ProductData>? = null
    @SerializedName("parentCatalogGroupID")
    @Expose
    var parentCatalogGroupID: ArrayList<String>? = null
    @SerializedName("productColors")
    @Expose
    var productColorData: ProductColorData? = null
    /**
     * Both the capitalized and the lower-case key map to this one field.
     */
    @SerializedName("Attachments", alternate = ["attachments"])
    @Expose
    var attachments: ArrayList<AttachmentData>? = null
    @SerializedName("attributes")
    @Expose
    var attributes: ArrayList<ProductAttributesData>? = null
    @SerializedName("benefitEspotName")
    @Expose
    var benefitEspotName: String? = null
    @SerializedName("name")
    @Expose
    var name: String? = null
    @SerializedName("uniqueID")
    @Expose
    var uniqueID: String? = null

    /**
     * Gson and the parcel constructor both start from here, so field initializers such as
     * activeForSale = true run before any value is filled in.
     */
    constructor()

    /**
     * A Parcel has no keys, so values come back purely by position; moving a line here or in
     * writeToParcel shifts every later field. Lists, nested objects, productOfferPrice and
     * productPrice are not read and stay null.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        uniqueID = parcel.readString()
        isSale = parcel.readString()
        isNew = parcel.readString()
        isAvailableAt = parcel.readString()
        isAvailableStatus = parcel.readString()
        availableAsStartDate = parcel.readString()
        availableAsStartDateNew = parcel.readString()
        categoryName = parcel.readString()
        parentProductID = parcel.readString()
        listPrice = parcel.readString()
        price = parcel.readString()
        partNumber = parcel.readString()
        storeId = parcel.readString()
        // Turns the stored byte back into a Boolean: 1 gives true and 0 gives false.
        activeForSale = parcel.readByte() != 0.toByte()
    }

    /**
     * Writes the fourteen strings in a fixed order and then the buyable flag; the parcel
     * constructor reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(uniqueID)
        parcel.writeString(isSale)
        parcel.writeString(isNew)
        parcel.writeString(isAvailableAt)
        parcel.writeString(isAvailableStatus)
        parcel.writeString(availableAsStartDate)
        parcel.writeString(availableAsStartDateNew)
        parcel.writeString(categoryName)
        parcel.writeString(parentProductID)
        parcel.writeString(listPrice)
        parcel.writeString(price)
        parcel.writeString(partNumber)
        parcel.writeString(storeId)
        // The flag is stored as one byte, 1 for true and 0 for false, and the parcel constructor
        // decodes it.
        parcel.writeByte(if (activeForSale) 1 else 0)
    }

    /**
     * Returns 0 because the written content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field, which Android's
     * Parcelable machinery uses to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ProductData> {
        override fun createFromParcel(parcel: Parcel): ProductData {
            return ProductData(parcel)
        }

        override fun newArray(size: Int): Array<ProductData?> {
            // The array starts filled with nulls; the caller fills the slots.
            return arrayOfNulls(size)
        }
    }

    /**
     * Compares every field, lists included. List comparison calls equals on each element, so it
     * depends on SKUData, AttachmentData and the other element types.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductData) return false

        if (name != other.name) return false
        if (uniqueID != other.uniqueID) return false
        if (attachments != other.attachments) return false
        if (attributes != other.attributes) return false
        if (isSale != other.isSale) return false
        if (isNew != other.isNew) return false
        if (isAvailableAt != other.isAvailableAt) return false
        if (isAvailableStatus != other.isAvailableStatus) return false
        if (availableAsStartDate != other.availableAsStartDate) return false
        if (availableAsStartDateNew != other.availableAsStartDateNew) return false
        if (categoryName != other.categoryName) return false
        if (skus != other.skus) return false
        if (parentProductID != other.parentProductID) return false
        if (listPrice != other.listPrice) return false
        if (price != other.price) return false
        if (partNumber != other.partNumber) return false
        if (productOfferPrice != other.productOfferPrice) return false
        if (productPrice != other.productPrice) return false
        if (storeId != other.storeId) return false
        if (parentCatalogGroupID != other.parentCatalogGroupID) return false
        if (merchandisingAssociations != other.merchandisingAssociations) return false
        if (productColorData != other.productColorData) return false
        if (activeForSale != other.activeForSale) return false

        return true
    }

    /**
     * Hashes the same fields as equals, so objects that are equal get equal hashes. Each step
     * multiplies by 31 and adds the next hash, with null adding 0; for example, a null name starts
     * the result at 0.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        // uniqueID is nullable, and Kotlin's Any?.hashCode() returns 0 for null, which matches the
        // ?: 0 used on the other lines.
        result = 31 * result + uniqueID.hashCode()
        result = 31 * result + (attachments?.hashCode() ?: 0)
        result = 31 * result + (attributes?.hashCode() ?: 0)
        result = 31 * result + (isSale?.hashCode() ?: 0)
        result = 31 * result + (isNew?.hashCode() ?: 0)
        result = 31 * result + (isAvailableAt?.hashCode() ?: 0)
        result = 31 * result + (isAvailableStatus?.hashCode() ?: 0)
        result = 31 * result + (availableAsStartDate?.hashCode() ?: 0)
        result = 31 * result + (availableAsStartDateNew?.hashCode() ?: 0)
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        result = 31 * result + (skus?.hashCode() ?: 0)
        result = 31 * result + (parentProductID?.hashCode() ?: 0)
        result = 31 * result + (listPrice?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (partNumber?.hashCode() ?: 0)
        result = 31 * result + (productOfferPrice?.hashCode() ?: 0)
        result = 31 * result + (productPrice?.hashCode() ?: 0)
        result = 31 * result + (storeId?.hashCode() ?: 0)
        result = 31 * result + (merchandisingAssociations?.hashCode() ?: 0)
        result = 31 * result + (parentCatalogGroupID?.hashCode() ?: 0)
        result = 31 * result + (productColorData?.hashCode() ?: 0)
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = 31 * result + activeForSale.hashCode()

        return result
    }
}
