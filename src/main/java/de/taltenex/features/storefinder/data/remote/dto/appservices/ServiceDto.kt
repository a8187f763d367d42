/*
 * One service entry, with title, icon and copy text read by Gson from keys of the same names; any
 * of them may be null.
 */
package de.taltenex.features.storefinder.data.remote.dto.appservices

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ServiceDto(
    @SerializedName("title")
    @Expose
    val title: String?,
    @SerializedName("icon")
    @Expose
    val icon: String?,
    @SerializedName("copy")
    @Expose
    val copy: String?
)
