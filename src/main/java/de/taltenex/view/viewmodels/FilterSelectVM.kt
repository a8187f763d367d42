/*
 * Filter option row that copies the entry's label and value once, at construction, into its own
 * mutable fields.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.apimodel.search.SearchFilterEntryData

open class FilterSelectVM (entry: SearchFilterEntryData) : ViewType{

    var title: String? = entry.label
    var entryValue: String? = entry.value

    override val viewType: Int get() {
        return 110
    }

    override val groupId: Int? get() {
        return null
    }
}
