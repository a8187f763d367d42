/*
 * Gson model for an attachment. The id is read from "uniqueID" or "catentry_id", and the name from
 * "name" or "path". Equality and hashing use id, usage, name and shortDescription, but not image.
 */
package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AttachmentData {
    @Expose
    @SerializedName(value = "uniqueID", alternate = ["catentry_id"])
    var id: String? = null

    @Expose
    @SerializedName("image")
    var image: String? = null

    @Expose
    @SerializedName(value = "name", alternate = ["path"])
    var name: String? = null

    @Expose
    @SerializedName("shortDescription")
    var shortDescription: String? = null

    @Expose
    @SerializedName("usage")
    var usage: String? = null

    /**
     * Two attachments that differ only in image are equal. hashCode uses the same four fields,
     * which keeps it consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttachmentData) return false

        if (id != other.id) return false
        if (usage != other.usage) return false
        if (name != other.name) return false
        if (shortDescription != other.shortDescription) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so an attachment whose fields are all null hashes to 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (usage?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (shortDescription?.hashCode() ?: 0)
        return result
    }
}
