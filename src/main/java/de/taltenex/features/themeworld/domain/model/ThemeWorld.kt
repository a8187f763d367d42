/*
 * Groups an identified, titled list of items with tracking values of any type and optional search
 * data.
 */
package de.taltenex.features.themeworld.domain.model

import de.taltenex.features.themeworld.data.remote.SearchData
import java.util.HashMap

data class ThemeWorld(
    val id: String,
    val categoryId: String?,
    val title: String,
    val themeWorldItems: List<ThemeWorldItem>,
    val trackingData: HashMap<String, Any>,
    val searchData: SearchData? = null,
)
