package de.taltenex.view.viewmodels

data class CartShippingCostsVM(
    val values: ArrayList<ShipModeVM>
) : CartBaseVM() {

    override fun getGroupId(): Int? {
        return 0
    }

    /**
     * 223 must stay distinct from the product (220) and voucher-info (224) row types.
     */
    override fun getViewType(): Int {
        return 223
    }
}
