/*
 * One opening interval, kept as the raw strings Gson reads; day and time formats are not checked
 * here.
 */
package de.taltenex.features.storefinder.data.remote.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Open and close days are stored separately, so one interval can run across two days.
 */
data class PeriodDto(
    @SerializedName("closeDay")
    @Expose
    val closeDay: String,

    @SerializedName("closeTime")
    @Expose
    val closeTime: String,

    @SerializedName("openDay")
    @Expose
    val openDay: String,

    @SerializedName("openTime")
    @Expose
    val openTime: String
)
