package de.taltenex.model.apimodel.tracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One user segment id with its readable label; either may be missing.
 */
class UserSegmentMappingData {

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("label")
    @Expose
    var label: String? = null
}
