/*
 * Combines an optional teaser, up to two products and an orientation into one item with view type
 * 175 and no group. comingSoon defaults to false.
 */
package de.taltenex.view.viewmodels

class ThemeTeaserContainerVM(val teaser: ThemeTeaserVM? = null, val productTop: ProductVM? = null, val productBottom: ProductVM? = null, val orientation: Int, val comingSoon: Boolean? = false) : ViewType {
    override val groupId: Int?
        get() = null

    override val viewType: Int
        get() = 175
}
