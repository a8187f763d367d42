/*
 * Extends the filter select row with an image name from the entry's extended data and a label
 * copied from the entry.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.apimodel.search.SearchFilterEntryData

open class FilterColorSelectVM (entry: SearchFilterEntryData) :
    FilterSelectVM(entry), ViewType {

    var imageName: String? = null
    var imageLabel: String? = null

    init {
        entry.extendedDataNew?.let {
            // Drops the store path prefix from the image path; a null extended data or image
            // leaves imageName null.
            imageName = it.image?.replace("/wcsstore/TaltenexCatalogAssetStore/", "")
        }
        imageLabel = entry.label
    }

    override val viewType: Int get() {
        return 111
    }

    override val groupId: Int? get() {
        return null
    }
}
