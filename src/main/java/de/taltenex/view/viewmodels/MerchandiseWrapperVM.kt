/*
 * Holds a headline and a nullable product list, and reports group 0 instead of null.
 */
package de.taltenex.view.viewmodels

class MerchandiseWrapperVM(val headline: String?, val products: ArrayList<ViewType>?) : ViewType {

    override val viewType: Int get() {
        return 227
    }

    override val groupId: Int? get() {
        return 0
    }

}
