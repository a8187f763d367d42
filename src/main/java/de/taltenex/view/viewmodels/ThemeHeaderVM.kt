/*
 * Theme header item with an optional title, subtitle and color; its group is 0 and its view type
 * is 170.
 */
package de.taltenex.view.viewmodels

open class ThemeHeaderVM(var title: String?, var subtitle: String?, var color: Int?) : ViewType {
    override val groupId: Int?
        get() = 0

    override val viewType: Int
        get() = 170
}
