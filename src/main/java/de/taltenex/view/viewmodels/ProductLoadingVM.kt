package de.taltenex.view.viewmodels

open class ProductLoadingVM : ViewType {
    /**
     * Both flags start false and are independent, so both can be true at once.
     */
    var loading: Boolean = false
    var error: Boolean = false

    override fun getGroupId(): Int? = null
    override fun getViewType(): Int = 124
}
