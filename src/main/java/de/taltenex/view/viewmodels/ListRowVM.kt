/*
 * Ungrouped list row holding an id, a title and an optional text style.
 */
package de.taltenex.view.viewmodels

open class ListRowVM(var id: String, title: String, textstyle: Int? = null) : ViewType {

    var title: String? = title
    var style: Int? = textstyle

    override val viewType: Int get() {
        return 100
    }

    override val groupId: Int? get() {
        return null
    }

}
