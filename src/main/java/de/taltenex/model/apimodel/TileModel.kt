/*
 * Tile holding a headline and a target. It can be passed through an Android Parcel, and two tiles
 * are equal when both fields are equal.
 */
package de.taltenex.model.apimodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TileModel() : Parcelable {
	@Expose
	@SerializedName("contentHeadline")
	var contentHeadline: String? = null
	@Expose
	@SerializedName("target")
	var target: FeedItemTargetData? = null
	
	/**
	 * Fields must be read in the same order writeToParcel writes them: the headline, then the
	 * target.
	 */
	constructor(parcel: Parcel) : this() {
		contentHeadline = parcel.readString()
		target = parcel.readParcelable(FeedItemTargetData::class.java.classLoader)
	}
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(contentHeadline)
		parcel.writeParcelable(target, flags)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		
		if (other !is TileModel) return false
		
		if (contentHeadline != other.contentHeadline) return false
		if (target != other.target) return false
		
		return true
	}
	
	/**
	 * The hash is built from the same two fields equals compares, and a null field counts as 0, so
	 * equal tiles always hash alike.
	 */
	override fun hashCode(): Int {
		var result = (contentHeadline?.hashCode() ?: 0)
		result = 31 * result + (target?.hashCode() ?: 0)
		return result
	}
	
	/**
	 * Android finds this object through the CREATOR name to rebuild tiles and arrays of tiles from
	 * a Parcel.
	 */
	companion object CREATOR : Parcelable.Creator<TileModel> {
		override fun createFromParcel(parcel: Parcel): TileModel {
			return TileModel(parcel)
		}
		
		override fun newArray(size: Int): Array<TileModel?> {
			return arrayOfNulls(size)
		}
	}
}
