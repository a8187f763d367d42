/*
 * Teaser item whose view type is passed in by the caller, stored in type and returned by viewType.
 * The image URL and full-width flag are filled from the optional teaser data.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.apimodel.themeworld.ThemeAppTeaserData

class ThemeTeaserVM(teaserData: ThemeAppTeaserData?, viewType: Int, blockSize: String, val side: Int = 0) : ViewType {
    var imageUrl: String? = null
    var fullWidth: Boolean
    var type: Int
    override val viewType: Int
        get() = type

    override val groupId: Int?
        get() = null

    init {
        fullWidth = false
        type = viewType
        teaserData?.let {
            // A block size of exactly "3x2" picks the XS background image, and any other size
            // picks the regular one. Both get an "https:" prefix.
            imageUrl = if (blockSize == "3x2") {
                "https:" + it.backgroundImageXS
            } else {
                "https:" + it.backgroundImage
            }
            // widthFull is compared to true, so only an explicit true sets full width; a null
            // value or missing teaser data leaves it false.
            fullWidth = it.widthFull == true
        }
    }
}
