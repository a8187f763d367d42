package de.taltenex.view.viewmodels

/**
 * title is stored as nullable although the constructor requires it.
 */
open class ListRowVM(var id: String, title: String, textstyle: Int? = null) : ViewType {

    var title: String? = title
    var style: Int? = textstyle

    override fun getViewType(): Int {
        return 100
    }

    override fun getGroupId(): Int? {
        return null
    }

}
