/*
 * Wraps one size entry, whose properties come from the key propertySelectBox as
 * ThemeProductPropertiesData.
 */
package de.taltenex.model.apimodel.themeworld

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ThemeProductSizeData {
    @SerializedName("propertySelectBox")
    @Expose
    var properties: ThemeProductPropertiesData? = null
}
