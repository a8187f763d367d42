package de.taltenex.view.viewmodels

class MerchandiseWrapperVM(val headline: String?, val products: ArrayList<ViewType>?) : ViewType {

    override fun getViewType(): Int {
        return 227
    }

    /**
     * Always returns 0, unlike most rows here, which return null; products itself may be null.
     */
    override fun getGroupId(): Int? {
        return 0
    }

}
