/*
 * Gson model of one FAQ question and answer that can also travel in a Parcel. The secondary
 * constructor and writeToParcel handle the fields in the same order. The CREATOR companion lets
 * the platform rebuild instances and arrays from a Parcel.
 */
package de.taltenex.model.apimodel.faq

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One question with its answer; sequence orders the entries of a page.
 */
class FaqEntry() : Parcelable {

    @SerializedName("question")
    @Expose
    var question: String? = null

    @SerializedName("answer")
    @Expose
    var answer: String? = null

    @SerializedName("sequence")
    @Expose
    var sequence: Float = 0f

    /**
     * The fields are read in the order writeToParcel writes them: question, answer, sequence.
     * Reordering only one side would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        question = parcel.readString()
        answer = parcel.readString()
        sequence = parcel.readFloat()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(question)
        writeString(answer)
        writeFloat(sequence)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<FaqEntry> {

        override fun createFromParcel(parcel: Parcel) = FaqEntry(parcel)

        /**
         * The array is returned empty, with every slot null; the caller fills it.
         */
        override fun newArray(size: Int): Array<FaqEntry?> {
            return arrayOfNulls(size)
        }
    }
}
