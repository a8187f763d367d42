/*
 * Promo code list item with view type 310 and no group. Only the used flag can change after
 * construction; every other field is fixed.
 */
package de.taltenex.view.viewmodels

import java.util.Date

class PromoCodeVM(val code: String, val value: Int, val createdToday: Boolean, val createdAt: Date, val daysValid: Int, var used: Boolean) : ViewType {
    override val groupId: Int?
        get() = null

    override val viewType: Int
        get() = 310
}
