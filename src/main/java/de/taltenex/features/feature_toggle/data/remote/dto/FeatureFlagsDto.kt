/*
 * Carries two required feature flags from remote JSON, reading shopNl from the key shopNL.
 */
package de.taltenex.features.feature_toggle.data.remote.dto

import com.google.gson.annotations.SerializedName

data class FeatureFlagsDto(
    val bigBang: Boolean,
    @SerializedName("shopNL") val shopNl: Boolean
)
