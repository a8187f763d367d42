/*
 * Filler image item built from optional filler data; it has view type 171 and no group.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.apimodel.themeworld.ThemeFillerData

open class ThemeFillerImageVM(fillerData: ThemeFillerData?) : ViewType {

    var imageUrl: String? = null
    override val groupId: Int?
        get() = null

    override val viewType: Int
        get() = 171

    init {
        fillerData?.let {
            imageUrl = "https:" + it.imagePath
        }
    }
}
