package de.taltenex.view.viewmodels

/**
 * Kotlin data classes need at least one constructor parameter, hence empty.
 */
data class CartVoucherInfoVM(val empty: Int = 0) : CartBaseVM() {

    override fun getGroupId(): Int? {
        return 0
    }

    override fun getViewType(): Int {
        return 224
    }
}
