/*
 * Adapter row that flags whether a product load is running or has failed.
 */
package de.taltenex.view.viewmodels

open class ProductLoadingVM : ViewType {
    var loading: Boolean = false
    var error: Boolean = false

    /**
     * No group id here, whereas the slider row returns 0.
     */
    override val groupId: Int? get() = null
    override val viewType: Int get() = 124
}
